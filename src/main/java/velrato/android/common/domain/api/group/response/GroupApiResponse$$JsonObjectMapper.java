/*
 * Converts GroupApiResponse objects to and from JSON with LoganSquare on top of Jackson's
 * streaming parser and generator. parse walks the top-level object field by field and hands each
 * value to parseField. parseField reads the "result" array into results through the GroupJsonModel
 * mapper and passes every other name to the BaseApiResponse mapper. serialize mirrors this,
 * writing the result array first and then letting the parent mapper add its fields to the same
 * object. The parser must be positioned on, or just before, the object's START_OBJECT when parse
 * is called.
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

import app.db.sql.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class GroupApiResponse$$JsonObjectMapper extends JsonMapper<GroupApiResponse>
{
  /**
   * Static, so one mapper instance serves every GroupApiResponse mapper; it parses and writes each
   * element of the result array.
   */
  public static final JsonMapper<GroupJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_GROUP_JSONMODEL_GROUPJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(GroupJsonModel.class);
  /**
   * Handles the fields declared on BaseApiResponse; the anonymous ParameterizedType subclass keeps
   * the generic argument so the mapper for BaseApiResponse<GroupJsonModel> is found.
   */
  public JsonMapper<BaseApiResponse<GroupJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<BaseApiResponse<GroupJsonModel>>() {}
);
  
  @Override
  public GroupApiResponse parse(JsonParser parser)
    throws IOException
  {
    GroupApiResponse response = new GroupApiResponse();
    // A parser that has not been started has no current token, so it is advanced once onto the
    // first token.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Anything but an object, such as a JSON array or null, is skipped whole and yields null
    // rather than an empty response.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT)
    {
      String fieldName = parser.getCurrentName();
      // Moves from the field name onto its value, so parseField always starts at the value token.
      parser.nextToken();
      parseField(response, fieldName, parser);
      // If the value was an object or array that parseField did not consume, such as an unknown
      // field, it is skipped so the loop resumes at the next field name.
      parser.skipChildren();
    }
    return response;
  }
  
  @Override
  public void parseField(GroupApiResponse response, String fieldName, JsonParser parser)
    throws IOException
  {
    if ("result".equals(fieldName)) {
      // A JSON null or any non-array value leaves results null, which getResults turns into an
      // empty list.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList<GroupJsonModel> list = new ArrayList<>();
        // Each pass parses one element starting from its opening token, so [{...},{...}] gives a
        // list of two.
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          list.add(VELRATO_ANDROID_COMMON_DOMAIN_API_GROUP_JSONMODEL_GROUPJSONMODEL__JSONOBJECTMAPPER.parse(parser));
        }
        response.results = list;
      }
      else
      {
        response.results = null;
      }
    }
    else
    {
      this.parentObjectMapper.parseField(response, fieldName, parser);
    }
  }
  
  @Override
  public void serialize(GroupApiResponse response, JsonGenerator generator, boolean writeStartAndEnd)
    throws IOException
  {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (response.results != null)
    {
      Iterator iterator = CommonUtils.writeFieldAndIterate(generator, "result", response.results);
      while (iterator.hasNext())
      {
        GroupJsonModel model = (GroupJsonModel)iterator.next();
        // Null elements are left out of the output, so a list [a, null] is written with one
        // element.
        if (model != null) {
          VELRATO_ANDROID_COMMON_DOMAIN_API_GROUP_JSONMODEL_GROUPJSONMODEL__JSONOBJECTMAPPER.serialize(model, generator, true);
        }
      }
      generator.writeEndArray();
    }
    // false makes the parent write its fields into this already-open object instead of starting
    // its own.
    this.parentObjectMapper.serialize(response, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
