/*
 * Checks how four API models are read, three by LoganSquare's static parse and one by a Moshi
 * adapter. The cases cover number-to-text coercion, unknown and null fields, a missing list and a
 * missing required field. Each test parses a literal JSON string and asserts on the fields of the
 * result.
 */
package velrato.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.junit.Test;

import velrato.android.common.domain.api.club.jsonmodel.ClubLocationJsonModel;
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel;
import velrato.android.common.domain.api.group.response.GroupApiResponse;
import velrato.android.networking.api.auth.LoginResult;

/** API bodies parsed through the app's checked-in mappers, found the way the libraries look them up. */
public class JsonMappersTest {

    @Test
    public void loganSquareMapperReadsNumbersAsTextAndSkipsUnknownFields() throws Exception {
        // lat arrives as a JSON number and lng as a string, yet both are read as the same kind of
        // text; the nested "extra" object is skipped without an error.
        ClubLocationJsonModel location = LoganSquare.parse("{\"lat\":52.37,\"extra\":{\"a\":1},\"lng\":\"4.89\"}", ClubLocationJsonModel.class);
        assertEquals("52.37", location.lat);
        assertEquals("4.89", location.lng);
        // A JSON array where an object is expected gives null rather than an exception.
        assertNull(LoganSquare.parse("[]", ClubLocationJsonModel.class));
    }

    @Test
    public void groupListWithoutResultHasNoGroups() throws Exception {
        // With no result list in the body, getResults still answers an empty list, not null.
        assertTrue(LoganSquare.parse("{\"statuscode\":200}", GroupApiResponse.class).getResults().isEmpty());
    }

    @Test
    public void clubGoalWithNullNamesIsStillRead() throws Exception {
        // Explicit nulls for both names read back as empty strings, while id and order keep their
        // numbers.
        ClubGoalJsonModel goal = LoganSquare.parse("{\"id\":3,\"name\":null,\"technical_name\":null,\"order\":2}", ClubGoalJsonModel.class);
        assertEquals(3L, goal.getGoalId());
        assertEquals(2L, goal.getOrder());
        assertEquals("", goal.getName());
        assertEquals("", goal.getTechnicalName());
    }

    @Test
    public void moshiAdapterReadsTokensAndRefusesAMissingAccessToken() throws Exception {
        // A plain Moshi with no added factories, so the adapter is whatever Moshi finds for
        // LoginResult on its own.
        JsonAdapter<LoginResult> adapter = new Moshi.Builder().build().adapter(LoginResult.class);
        // The explicit null refreshToken stays null; scope is parsed but not asserted.
        LoginResult result = adapter.fromJson("{\"accessToken\":\"a1\",\"scope\":\"x\",\"refreshToken\":null}");
        assertEquals("a1", result.getAccessToken());
        assertNull(result.getRefreshToken());
        // Without accessToken the whole parse fails instead of giving a result with a null token.
        assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"refreshToken\":\"r\"}"));
    }
}
