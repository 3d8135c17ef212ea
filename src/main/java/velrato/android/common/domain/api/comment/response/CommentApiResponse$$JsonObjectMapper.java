/*
 * Reads and writes CommentApiResponse JSON with Jackson's streaming parser and generator. parse
 * walks the top-level object one field at a time and hands each field to parseField. parseField
 * builds the "result" array itself and passes every other field to the mapper for the
 * BaseApiResponse parent. serialize mirrors that split: it writes the result array first, then
 * lets the parent mapper add its own fields inside the same object.
 */
package velrato.android.common.domain.api.comment.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import velrato.android.common.data.api.response.BaseApiResponse;
import velrato.android.common.domain.api.comment.jsonmodel.CommentJsonModel;

import app.db.sql.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CommentApiResponse$$JsonObjectMapper extends JsonMapper<CommentApiResponse>
 {
     public static final JsonMapper<CommentJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_COMMENT_JSONMODEL_COMMENTJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CommentJsonModel.class);
     /**
      * Mapper for the generic parent type. It is built from an anonymous ParameterizedType
      * subclass so the CommentJsonModel type argument survives erasure.
      */
     public JsonMapper<BaseApiResponse<CommentJsonModel>> parentObjectMapper = LoganSquare.mapperFor(new com.bluelinelabs.logansquare.ParameterizedType<BaseApiResponse<CommentJsonModel>>() {});

     @Override
     public CommentApiResponse parse(JsonParser jsonParser) throws IOException {
         CommentApiResponse jsonObject = new CommentApiResponse();
         // A parser that has read nothing yet has no current token, so it is advanced once. A
         // parser already positioned by an enclosing mapper is left where it is.
         if (jsonParser.getCurrentToken() == null) {
             jsonParser.nextToken();
         }
         // Any value other than an object, such as a top-level array or a string, is skipped and
         // yields null rather than a partly filled response.
         if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
             jsonParser.skipChildren();
             return null;
         }
         while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
             String fieldName = jsonParser.getCurrentName();
             jsonParser.nextToken();
             parseField(jsonObject, fieldName, jsonParser);
             // Consumes any nested object or array that parseField left unread, so the next
             // nextToken lands on a field name or END_OBJECT.
             jsonParser.skipChildren();
         }
         return jsonObject;
     }

     @Override
     public void parseField(CommentApiResponse object, String fieldName, JsonParser jsonParser) throws IOException {
         if ("result".equals(fieldName)) {
             // An empty array gives an empty list, not null. Each element is handed to the
             // CommentJsonModel mapper in order.
             if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                 ArrayList<CommentJsonModel> collection1 = new ArrayList<CommentJsonModel>();
                 while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                     CommentJsonModel item1;
                     item1 = VELRATO_ANDROID_COMMON_DOMAIN_API_COMMENT_JSONMODEL_COMMENTJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);

                     collection1.add(item1);
                 }
                 object.results = collection1;
             } else {
                 // Any non-array value, including JSON null, leaves results null.
                 object.results = null;
             }
         } else {
             // Every key other than result goes to the parent mapper, so fields declared on
             // BaseApiResponse are still filled.
             parentObjectMapper.parseField(object, fieldName, jsonParser);
         }
     }

     @Override
     public void serialize(CommentApiResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
         // writeStartAndEnd is false when an enclosing serializer has already opened the object,
         // as in the parent call below.
         if (writeStartAndEnd) jsonGenerator.writeStartObject();
         List<CommentJsonModel> lslist = object.results;
         if (lslist != null) {
             Iterator<CommentJsonModel> lsIterator1;
             // writeFieldAndIterate receives the field name and the list and returns an iterator
             // over it. The array it starts is closed by writeEndArray after the loop.
             lsIterator1 = CommonUtils.writeFieldAndIterate(jsonGenerator, "result", lslist);
             while (lsIterator1.hasNext()) {
                 CommentJsonModel image1 = lsIterator1.next();
                 // Null elements are dropped on output, so a list of a, null and b is written as
                 // two objects.
                 if (image1 != null) {
                     VELRATO_ANDROID_COMMON_DOMAIN_API_COMMENT_JSONMODEL_COMMENTJSONMODEL__JSONOBJECTMAPPER.serialize(image1, jsonGenerator, true);
                 }
             }
             jsonGenerator.writeEndArray();
         }
         // Passing false makes the parent write its fields into this same object instead of
         // opening a nested one.
         parentObjectMapper.serialize(object, jsonGenerator, false);
         if (writeStartAndEnd) jsonGenerator.writeEndObject();
     }

 }
