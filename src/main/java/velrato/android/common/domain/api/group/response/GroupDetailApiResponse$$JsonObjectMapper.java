/*
 * Converts GroupDetailApiResponse objects to and from JSON with LoganSquare over Jackson's
 * streaming API. parse walks the top-level object and passes each field to parseField. parseField
 * reads "result" as a single GroupJsonModel and hands all other names to the BaseApiResponse
 * mapper. serialize writes result when it is present, then lets the parent mapper add its fields
 * inside the same object.
 */
package velrato.android.common.domain.api.group.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.group.jsonmodel.GroupJsonModel;

import java.io.IOException;

public final class GroupDetailApiResponse$$JsonObjectMapper extends JsonMapper<GroupDetailApiResponse>
{
  public static final JsonMapper<GroupJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_GROUP_JSONMODEL_GROUPJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupJsonModel.class);
  public JsonMapper<BaseApiResponse<GroupJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<GroupJsonModel>>() {}
);
  
  @Override
  public GroupDetailApiResponse parse(JsonParser parser)
    throws IOException
  {
    GroupDetailApiResponse response = new GroupDetailApiResponse();
    // Advances onto the first token when the parser has not been started yet.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Non-object input yields null, not an empty response.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(response, fieldName, parser);
      // Skips any object or array value that parseField did not consume, so the loop stays on
      // field boundaries.
      parser.skipChildren();
    }
    return response;
  }
  
  @Override
  public void parseField(GroupDetailApiResponse response, String fieldName, JsonParser parser)
    throws IOException
  {
    if ("result".equals(fieldName)) {
      response.result = VELRATO_ANDROID_COMMON_DOMAIN_API_GROUP_JSONMODEL_GROUPJSONMODEL__JSONOBJECTMAPPER.parse(parser);
    }
    else
    {
      this.parentObjectMapper.parseField(response, fieldName, parser);
    }
  }
  
  @Override
  public void serialize(GroupDetailApiResponse response, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // A null result leaves the "result" key out entirely instead of writing a JSON null.
    if (response.result != null)
    {
      generator.writeFieldName("result");
      VELRATO_ANDROID_COMMON_DOMAIN_API_GROUP_JSONMODEL_GROUPJSONMODEL__JSONOBJECTMAPPER.serialize(response.result, generator, true);
    }
    // false keeps the parent mapper from opening a second, nested object.
    this.parentObjectMapper.serialize(response, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
