/*
 * Dagger component that performs member injection on the generic JStyle service and on the One and
 * Go services. It declares no modules, so it can supply only constructor-injected types.
 */
package velrato.android.features.neohealth.injection.component

import dagger.Component

import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleService
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoService
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneService
import velrato.android.features.neohealth.injection.scope.JStyleServiceScope

/**
 * Scoped bindings live as long as the component instance does.
 */
@Component
@JStyleServiceScope
interface JStyleServiceComponent {

    fun injectJStyleService(jStyleService: JStyleService)
    fun injectNeoHealthOneService(neoHealthOneService: NeoHealthOneService)
    fun injectNeoHealthGoService(neoHealthGoService: NeoHealthGoService)

}
