/*
 * Supplies the JStyle service module configured for the One device. An anonymous
 * `JStyleServiceModule` subclass overrides the decoder, bus and model hooks with One-specific
 * choices. Each `getModule` call builds a new module object, and each create call returns a new
 * decoder or bus.
 */
package velrato.android.features.neohealth.injection.module

import dagger.Module

import velrato.android.features.neohealth.domain.model.NeoHealthDevice
import velrato.android.features.neohealth.domain.model.jstyle.common.response.decoder.ActivityForDayDecoder
import velrato.android.features.neohealth.domain.model.jstyle.common.service.JStyleServiceBus
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneActivityForDayDecoder
import velrato.android.features.neohealth.domain.model.jstyle.device.one.NeoHealthOneServiceBus

@Module
class NeoHealthOneServiceModuleProvider {

    companion object {

        fun getModule(): JStyleServiceModule {
            return object : JStyleServiceModule() {

                override fun createActivityForDayDecoder(): ActivityForDayDecoder {
                    return NeoHealthOneActivityForDayDecoder()
                }

                override fun createServiceBus(): JStyleServiceBus {
                    return NeoHealthOneServiceBus()
                }

                /**
                 * This model value is the only thing here that identifies the module as the One
                 * variant rather than another device.
                 */
                override fun getModel(): NeoHealthDevice.Model {
                    return NeoHealthDevice.Model.ONE
                }

            }
        }

    }

}
