/*
 * Converts between ClubV0JsonModel and a JSON object using Jackson's streaming API, and hands
 * nested objects and arrays of objects to the mappers of the club sub-models. parse puts the
 * parser on the start of an object and loops over its keys, and parseField decides per key how to
 * read the current value into the public field of the same name. A key that matches no branch is
 * skipped. serialize writes the same keys in the same alphabetical order, leaves out null
 * references, and always writes the three primitive numeric fields. The nested mappers are looked
 * up once and shared by every call.
 */
package velrato.android.common.domain.api.club.jsonmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;

public final class ClubV0JsonModel$$JsonObjectMapper extends JsonMapper<ClubV0JsonModel> {
	/**
	 * One mapper per nested model type, resolved through LoganSquare's registry when this class is
	 * initialised and then reused by every call; each of the six is used by both parseField and
	 * serialize.
	 */
	public static final JsonMapper<CoachMembershipJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_COACHMEMBERSHIPJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(CoachMembershipJsonModel.class);
	public static final JsonMapper<ClubFeatureJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBFEATUREJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubFeatureJsonModel.class);
	public static final JsonMapper<ClubOpeningPeriodJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubOpeningPeriodJsonModel.class);
	public static final JsonMapper<ClubSubscribedContentJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSUBSCRIBEDCONTENTJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubSubscribedContentJsonModel.class);
	public static final JsonMapper<ClubLocationJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubLocationJsonModel.class);
	public static final JsonMapper<ClubServiceJsonModel> VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ClubServiceJsonModel.class);

	@Override
	public ClubV0JsonModel parse(JsonParser jsonParser) throws IOException {
		ClubV0JsonModel object = new ClubV0JsonModel();
		// Advance only when the parser has not started yet; when a caller has already moved onto
		// the value, that value is the current token.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A top-level value that is not an object, for example an array of clubs or a bare null,
		// is skipped and reported as null, so callers must check the result for null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token, and the extra nextToken moves onto its value, so
		// parseField always sees the value token and never the key.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// parseField leaves the parser on the last token it read: the value itself for a
			// scalar, or the closing END_OBJECT/END_ARRAY for a nested value. skipChildren
			// therefore acts only on an unmatched key whose value is an object or array. For
			// example, {"extra":[1,2]} is skipped to its ']' so that the next nextToken lands on
			// the following key.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(ClubV0JsonModel object, String fieldName, JsonParser jsonParser) throws IOException {
		// Keys are compared one at a time against the JSON names, which equal the field names; an
		// unknown key matches nothing and leaves the model unchanged. String fields use
		// getValueAsString(null), which also returns numbers and booleans as text (12 becomes
		// "12") and gives null for JSON null, objects and arrays.
		if ("accent_color".equals(fieldName)) {
			object.accent_color = jsonParser.getValueAsString(null);
		} else if ("affiliate_shop_link".equals(fieldName)) {
			object.affiliate_shop_link = jsonParser.getValueAsString(null);
		} else if ("android_application_id".equals(fieldName)) {
			object.android_application_id = jsonParser.getValueAsString(null);
		} else if ("background".equals(fieldName)) {
			object.background = jsonParser.getValueAsString(null);
		} else if ("city".equals(fieldName)) {
			object.city = jsonParser.getValueAsString(null);
		} else if ("classes_link".equals(fieldName)) {
			object.classes_link = jsonParser.getValueAsString(null);
		} else if ("club_info_cover_image".equals(fieldName)) {
			object.club_info_cover_image = jsonParser.getValueAsString(null);
		} else if ("club_info_link".equals(fieldName)) {
			object.club_info_link = jsonParser.getValueAsString(null);
		} else if ("coach_app_membership".equals(fieldName)) {
			// The nested mapper gets the parser on the value token. An object is read through to
			// its END_OBJECT, while any other value, JSON null included, is skipped there and sets
			// the field to null.
			object.coach_app_membership = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_COACHMEMBERSHIPJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("color".equals(fieldName)) {
			object.color = jsonParser.getValueAsString(null);
		} else if ("country_code".equals(fieldName)) {
			object.country_code = jsonParser.getValueAsString(null);
		} else if ("currency_sign".equals(fieldName)) {
			object.currency_sign = jsonParser.getValueAsString(null);
		} else if ("description".equals(fieldName)) {
			object.description = jsonParser.getValueAsString(null);
		} else if ("domain".equals(fieldName)) {
			object.domain = jsonParser.getValueAsString(null);
		} else if ("email".equals(fieldName)) {
			object.email = jsonParser.getValueAsString(null);
		} else if ("enabled_devices".equals(fieldName)) {
			// A list is built only from a JSON array. JSON null or any other token gives a null
			// list rather than an empty one, while [] gives an empty list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> enabledDevicesList = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// Each element is converted on its own: strings as they are, numbers and
					// booleans as their text, and null elements as null entries in the list.
					enabledDevicesList.add(jsonParser.getValueAsString(null));
				}
				object.enabled_devices = enabledDevicesList;
			} else {
				object.enabled_devices = null;
			}
		} else if ("fb_page".equals(fieldName)) {
			object.fb_page = jsonParser.getValueAsString(null);
		} else if ("features".equals(fieldName)) {
			// features and gps_location use the same single-object handling as
			// coach_app_membership.
			object.features = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBFEATUREJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("formatted_address".equals(fieldName)) {
			object.formatted_address = jsonParser.getValueAsString(null);
		} else if ("gps_location".equals(fieldName)) {
			object.gps_location = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("gradient_dark".equals(fieldName)) {
			object.gradient_dark = jsonParser.getValueAsString(null);
		} else if ("gradient_light".equals(fieldName)) {
			object.gradient_light = jsonParser.getValueAsString(null);
		} else if ("id".equals(fieldName)) {
			// The field is a primitive int. getValueAsInt returns 0 for JSON null or for text that
			// is not a number, and a numeric string such as "42" becomes 42.
			object.id = jsonParser.getValueAsInt();
		} else if ("ios_app_id".equals(fieldName)) {
			object.ios_app_id = jsonParser.getValueAsString(null);
		} else if ("is_freemium_coaching".equals(fieldName)) {
			// The field is boxed so that JSON null stays null instead of becoming false. Any other
			// token goes through getValueAsBoolean: true, a non-zero number or the string "true"
			// gives true, and everything else gives false. A missing key also leaves null.
			object.is_freemium_coaching = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
		} else if ("is_nonfitness".equals(fieldName)) {
			object.is_nonfitness = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
		} else if ("lang".equals(fieldName)) {
			object.lang = jsonParser.getValueAsString(null);
		} else if ("logo".equals(fieldName)) {
			object.logo = jsonParser.getValueAsString(null);
		} else if ("name".equals(fieldName)) {
			object.name = jsonParser.getValueAsString(null);
		} else if ("opening_notes".equals(fieldName)) {
			object.opening_notes = jsonParser.getValueAsString(null);
		} else if ("opening_periods".equals(fieldName)) {
			// The parser sits on START_ARRAY here. Each nextToken moves to the next element until
			// the matching END_ARRAY ends the loop.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ClubOpeningPeriodJsonModel> openingPeriodsList = new ArrayList<ClubOpeningPeriodJsonModel>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// The period mapper gets the parser on the element's own token. A non-object
					// element such as null is skipped there and added as a null entry, so list
					// positions stay aligned with the JSON array.
					ClubOpeningPeriodJsonModel openingPeriod = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
					openingPeriodsList.add(openingPeriod);
				}
				object.opening_periods = openingPeriodsList;
			} else {
				object.opening_periods = null;
			}
		} else if ("phone".equals(fieldName)) {
			object.phone = jsonParser.getValueAsString(null);
		} else if ("portal_group_id".equals(fieldName)) {
			// Same conversion as id: a missing, null or non-numeric value leaves 0.
			object.portal_group_id = jsonParser.getValueAsInt();
		} else if ("print_logo".equals(fieldName)) {
			object.print_logo = jsonParser.getValueAsString(null);
		} else if ("pro_link".equals(fieldName)) {
			object.pro_link = jsonParser.getValueAsString(null);
		} else if ("services".equals(fieldName)) {
			// Same array handling as opening_periods, using the service mapper for each element.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ClubServiceJsonModel> servicesList = new ArrayList<ClubServiceJsonModel>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					ClubServiceJsonModel service = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
					servicesList.add(service);
				}
				object.services = servicesList;
			} else {
				object.services = null;
			}
		} else if ("street_name".equals(fieldName)) {
			object.street_name = jsonParser.getValueAsString(null);
		} else if ("subscribed_content".equals(fieldName)) {
			// Same array handling again, using the subscribed-content mapper.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<ClubSubscribedContentJsonModel> subscribedContentList = new ArrayList<ClubSubscribedContentJsonModel>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					ClubSubscribedContentJsonModel subscribedContent = VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSUBSCRIBEDCONTENTJSONMODEL__JSONOBJECTMAPPER.parse(jsonParser);
					subscribedContentList.add(subscribedContent);
				}
				object.subscribed_content = subscribedContentList;
			} else {
				object.subscribed_content = null;
			}
		} else if ("superclub_id".equals(fieldName)) {
			// The field is a boxed Long: JSON null gives null, and 7 gives 7L. Unlike
			// timestamp_edit below, a null never turns into 0, and a missing key also stays null.
			object.superclub_id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
		} else if ("timestamp_edit".equals(fieldName)) {
			// The field is a primitive long read with getValueAsLong, so null or unparseable text
			// becomes 0.
			object.timestamp_edit = jsonParser.getValueAsLong();
		} else if ("url_id".equals(fieldName)) {
			object.url_id = jsonParser.getValueAsString(null);
		} else if ("website".equals(fieldName)) {
			object.website = jsonParser.getValueAsString(null);
		} else if ("zipcode".equals(fieldName)) {
			object.zipcode = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(ClubV0JsonModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// Passing writeStartAndEnd as false lets a caller open the object itself and have these
		// fields appended inside it.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// An optional string is written only when it is not null, so a null field is left out
		// rather than written as JSON null. Parsing that output gives null again.
		String laccent_color = object.accent_color;
		if (laccent_color != null) {
			jsonGenerator.writeStringField("accent_color", laccent_color);
		}
		String laffiliate_shop_link = object.affiliate_shop_link;
		if (laffiliate_shop_link != null) {
			jsonGenerator.writeStringField("affiliate_shop_link", laffiliate_shop_link);
		}
		String landroid_application_id = object.android_application_id;
		if (landroid_application_id != null) {
			jsonGenerator.writeStringField("android_application_id", landroid_application_id);
		}
		String lbackground = object.background;
		if (lbackground != null) {
			jsonGenerator.writeStringField("background", lbackground);
		}
		String lcity = object.city;
		if (lcity != null) {
			jsonGenerator.writeStringField("city", lcity);
		}
		String lclasses_link = object.classes_link;
		if (lclasses_link != null) {
			jsonGenerator.writeStringField("classes_link", lclasses_link);
		}
		String lclub_info_cover_image = object.club_info_cover_image;
		if (lclub_info_cover_image != null) {
			jsonGenerator.writeStringField("club_info_cover_image", lclub_info_cover_image);
		}
		String lclub_info_link = object.club_info_link;
		if (lclub_info_link != null) {
			jsonGenerator.writeStringField("club_info_link", lclub_info_link);
		}
		// A nested model is written under its key as a complete object, which is why the nested
		// serialize gets writeStartAndEnd true.
		if (object.coach_app_membership != null) {
			jsonGenerator.writeFieldName("coach_app_membership");
			VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_COACHMEMBERSHIPJSONMODEL__JSONOBJECTMAPPER.serialize(object.coach_app_membership, jsonGenerator, true);
		}
		String lcolor = object.color;
		if (lcolor != null) {
			jsonGenerator.writeStringField("color", lcolor);
		}
		String lcountry_code = object.country_code;
		if (lcountry_code != null) {
			jsonGenerator.writeStringField("country_code", lcountry_code);
		}
		String lcurrency_sign = object.currency_sign;
		if (lcurrency_sign != null) {
			jsonGenerator.writeStringField("currency_sign", lcurrency_sign);
		}
		String ldescription = object.description;
		if (ldescription != null) {
			jsonGenerator.writeStringField("description", ldescription);
		}
		String ldomain = object.domain;
		if (ldomain != null) {
			jsonGenerator.writeStringField("domain", ldomain);
		}
		String lemail = object.email;
		if (lemail != null) {
			jsonGenerator.writeStringField("email", lemail);
		}
		List<String> lenabled_devices = object.enabled_devices;
		if (lenabled_devices != null) {
			jsonGenerator.writeFieldName("enabled_devices");
			jsonGenerator.writeStartArray();

			// Null entries are left out of the written array, so the list ["a", null] is written
			// as ["a"].
			for (String device : lenabled_devices) {
				if (device != null) {
					jsonGenerator.writeString(device);
				}
			}

			jsonGenerator.writeEndArray();
		}
		String lfb_page = object.fb_page;
		if (lfb_page != null) {
			jsonGenerator.writeStringField("fb_page", lfb_page);
		}
		if (object.features != null) {
			jsonGenerator.writeFieldName("features");
			VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBFEATUREJSONMODEL__JSONOBJECTMAPPER.serialize(object.features, jsonGenerator, true);
		}
		String lformatted_address = object.formatted_address;
		if (lformatted_address != null) {
			jsonGenerator.writeStringField("formatted_address", lformatted_address);
		}
		if (object.gps_location != null) {
			jsonGenerator.writeFieldName("gps_location");
			VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBLOCATIONJSONMODEL__JSONOBJECTMAPPER.serialize(object.gps_location, jsonGenerator, true);
		}
		String lgradient_dark = object.gradient_dark;
		if (lgradient_dark != null) {
			jsonGenerator.writeStringField("gradient_dark", lgradient_dark);
		}
		String lgradient_light = object.gradient_light;
		if (lgradient_light != null) {
			jsonGenerator.writeStringField("gradient_light", lgradient_light);
		}
		// Primitive fields have no null state and are written every time; an id that was never set
		// is written as "id":0.
		jsonGenerator.writeFieldName("id");
		jsonGenerator.writeNumber(object.id);
		String lios_app_id = object.ios_app_id;
		if (lios_app_id != null) {
			jsonGenerator.writeStringField("ios_app_id", lios_app_id);
		}
		// The boxed flags are written only when set, so an unknown flag stays absent instead of
		// becoming false.
		Boolean lis_freemium_coaching = object.is_freemium_coaching;
		if (lis_freemium_coaching != null) {
			jsonGenerator.writeFieldName("is_freemium_coaching");
			jsonGenerator.writeBoolean(lis_freemium_coaching);
		}
		Boolean lis_nonfitness = object.is_nonfitness;
		if (lis_nonfitness != null) {
			jsonGenerator.writeFieldName("is_nonfitness");
			jsonGenerator.writeBoolean(lis_nonfitness);
		}
		String llang = object.lang;
		if (llang != null) {
			jsonGenerator.writeStringField("lang", llang);
		}
		String llogo = object.logo;
		if (llogo != null) {
			jsonGenerator.writeStringField("logo", llogo);
		}
		String lname = object.name;
		if (lname != null) {
			jsonGenerator.writeStringField("name", lname);
		}
		String lopening_notes = object.opening_notes;
		if (lopening_notes != null) {
			jsonGenerator.writeStringField("opening_notes", lopening_notes);
		}
		List<ClubOpeningPeriodJsonModel> lopening_periods = object.opening_periods;
		if (lopening_periods != null) {
			jsonGenerator.writeFieldName("opening_periods");
			jsonGenerator.writeStartArray();

			for (ClubOpeningPeriodJsonModel openingPeriod : lopening_periods) {
				// Null periods are skipped, so the written array can be shorter than the list;
				// services and subscribed content below follow the same rule.
				if (openingPeriod != null) {
					VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBOPENINGPERIODJSONMODEL__JSONOBJECTMAPPER.serialize(openingPeriod, jsonGenerator, true);
				}
			}

			jsonGenerator.writeEndArray();
		}
		String lphone = object.phone;
		if (lphone != null) {
			jsonGenerator.writeStringField("phone", lphone);
		}
		// Written even when 0, like id.
		jsonGenerator.writeFieldName("portal_group_id");
		jsonGenerator.writeNumber(object.portal_group_id);
		String lprint_logo = object.print_logo;
		if (lprint_logo != null) {
			jsonGenerator.writeStringField("print_logo", lprint_logo);
		}
		String lpro_link = object.pro_link;
		if (lpro_link != null) {
			jsonGenerator.writeStringField("pro_link", lpro_link);
		}
		List<ClubServiceJsonModel> lservices = object.services;
		if (lservices != null) {
			jsonGenerator.writeFieldName("services");
			jsonGenerator.writeStartArray();

			for (ClubServiceJsonModel service : lservices) {
				if (service != null) {
					VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSERVICEJSONMODEL__JSONOBJECTMAPPER.serialize(service, jsonGenerator, true);
				}
			}

			jsonGenerator.writeEndArray();
		}
		String lstreet_name = object.street_name;
		if (lstreet_name != null) {
			jsonGenerator.writeStringField("street_name", lstreet_name);
		}
		List<ClubSubscribedContentJsonModel> lsubscribed_content = object.subscribed_content;
		if (lsubscribed_content != null) {
			jsonGenerator.writeFieldName("subscribed_content");
			jsonGenerator.writeStartArray();

			for (ClubSubscribedContentJsonModel subscribedContent : lsubscribed_content) {
				if (subscribedContent != null) {
					VELRATO_ANDROID_COMMON_DOMAIN_API_CLUB_JSONMODEL_CLUBSUBSCRIBEDCONTENTJSONMODEL__JSONOBJECTMAPPER.serialize(subscribedContent, jsonGenerator, true);
				}
			}

			jsonGenerator.writeEndArray();
		}
		// Written as a plain long number, and only when the boxed value is set.
		Long lsuperclub_id = object.superclub_id;
		if (lsuperclub_id != null) {
			jsonGenerator.writeFieldName("superclub_id");
			jsonGenerator.writeNumber(lsuperclub_id.longValue());
		}
		// Written every time, like id and portal_group_id, so an unset value comes out as 0.
		jsonGenerator.writeFieldName("timestamp_edit");
		jsonGenerator.writeNumber(object.timestamp_edit);
		String lurl_id = object.url_id;
		if (lurl_id != null) {
			jsonGenerator.writeStringField("url_id", lurl_id);
		}
		String lwebsite = object.website;
		if (lwebsite != null) {
			jsonGenerator.writeStringField("website", lwebsite);
		}
		String lzipcode = object.zipcode;
		if (lzipcode != null) {
			jsonGenerator.writeStringField("zipcode", lzipcode);
		}
		// Closes the object only when this call opened it, so the braces stay balanced for callers
		// that pass false.
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
