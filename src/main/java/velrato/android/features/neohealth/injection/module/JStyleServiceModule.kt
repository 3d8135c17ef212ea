package velrato.android.features.neohealth.injection.module

import dagger.Module
import dagger.Provides
import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder.ActivityForDayDecoder
import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleServiceBus
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoActivityForDayDecoder
import velrato.android.features.neohealth.domain.model.jstyle.device.go.NeoHealthGoServiceBus

/**
 * What makes the shared JStyle service code one device model. Without an override it is the
 * NeoHealth Go; NeoHealthOneServiceModuleProvider overrides the three create methods for the One.
 */
@Module
open class JStyleServiceModule {

    open fun createActivityForDayDecoder(): ActivityForDayDecoder = NeoHealthGoActivityForDayDecoder()

    open fun createServiceBus(): JStyleServiceBus = NeoHealthGoServiceBus()

    open fun getModel(): NeoHealthDevice.Model = NeoHealthDevice.Model.GO

    @Provides
    fun provideActivityForDayDecoder(): ActivityForDayDecoder = createActivityForDayDecoder()

    @Provides
    fun provideJStyleServiceBus(): JStyleServiceBus = createServiceBus()

    @Provides
    fun provideModel(): NeoHealthDevice.Model = getModel()
}
