package velrato.android.common.domain.api.socialupdate.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps ActivityPreview to and from JSON; keys match the underscore names of the model.
 */
public final class ActivityPreview$$JsonObjectMapper extends JsonMapper<ActivityPreview> {

  @Override
  public ActivityPreview parse(JsonParser jsonParser) throws IOException {
    ActivityPreview instance = new ActivityPreview();
    // With no current token yet, the parser is advanced to the first one.
    if (jsonParser.f() == null) {
      jsonParser.z();
    }
    // Any value other than an object, such as null or an array, is skipped and yields null, not an
    // empty instance.
    if (jsonParser.f() != JsonToken.START_OBJECT) {
      jsonParser.A();
      return null;
    }
    // Each pass reads one field name, steps onto its value, parses it, then skips any children
    // left unread, so unknown keys and nested values are passed over.
    while (jsonParser.z() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.z();
      parseField(instance, fieldName, jsonParser);
      jsonParser.A();
    }
    return instance;
  }

  @Override
  public void parseField(ActivityPreview instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("act_id".equals(fieldName)) {
      instance.actId = jsonParser.t();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.t();
    } else if ("name".equals(fieldName)) {
      // A JSON null sets the field to null.
      instance.name = jsonParser.x(null);
    } else if ("reps".equals(fieldName)) {
      instance.reps = jsonParser.x(null);
    } else if ("steps".equals(fieldName)) {
      instance.steps = jsonParser.t();
    } else if ("thumb".equals(fieldName)) {
      instance.thumb = jsonParser.x(null);
    } else if ("thumb_female".equals(fieldName)) {
      instance.thumbFemale = jsonParser.x(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.x(null);
    }
  }

  @Override
  public void serialize(ActivityPreview object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller must open and close the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.l();
    }

    // Int fields are always written, even when 0.
    int lact_id = object.actId;
    jsonGenerator.d("act_id");
    jsonGenerator.i(lact_id);

    int lduration = object.duration;
    jsonGenerator.d("duration");
    jsonGenerator.i(lduration);

    String lname = object.name;
    // Null strings are left out entirely rather than written as JSON null.
    if (lname != null) {
      jsonGenerator.p("name", lname);
    }

    String lreps = object.reps;
    if (lreps != null) {
      jsonGenerator.p("reps", lreps);
    }

    int lsteps = object.steps;
    jsonGenerator.d("steps");
    jsonGenerator.i(lsteps);

    String lthumb = object.thumb;
    if (lthumb != null) {
      jsonGenerator.p("thumb", lthumb);
    }

    String lthumbFemale = object.thumbFemale;
    if (lthumbFemale != null) {
      jsonGenerator.p("thumb_female", lthumbFemale);
    }

    String ltype = object.type;
    if (ltype != null) {
      jsonGenerator.p("type", ltype);
    }

    if (writeStartAndEnd) {
      jsonGenerator.c();
    }
  }
}
