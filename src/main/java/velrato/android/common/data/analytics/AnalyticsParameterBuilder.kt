/*
 * Gathers analytics parameters by type, skipping null values and overwriting repeated keys;
 * addParameter returns the builder so calls can be chained.
 */
package velrato.android.common.data.analytics

import java.io.Serializable

class AnalyticsParameterBuilder(val parameters: MutableMap<AnalyticsParameterEvent, String> = mutableMapOf()) :
  Serializable {

  fun addParameter(
    parameterEvent: AnalyticsParameterEvent,
    value: String?
  ) = apply { if (value != null) parameters[parameterEvent] = value }

}
