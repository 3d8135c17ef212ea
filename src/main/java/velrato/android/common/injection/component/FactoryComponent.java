package velrato.android.common.injection.component;

import dagger.Component;

/**
 * Component with no bindings of its own.
 */
@Component(dependencies = ApplicationComponent.class)
public interface FactoryComponent {
}
