/*
 * Implements Dagger's MembersInjector contract for ContentBaseWidget, with a no-argument
 * constructor and one injectMembers method taking the widget.
 */
package velrato.android.common.presentation.widget.contentwidget;

import dagger.MembersInjector;

public final class ContentBaseWidget_MembersInjector implements MembersInjector<ContentBaseWidget> {
  public ContentBaseWidget_MembersInjector() {
  }

  @Override
  public void injectMembers(ContentBaseWidget instance) {
    throw null;
  }
}
