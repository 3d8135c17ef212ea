package velrato.android.virtuagym.presentation.screen.coach.home.clients.model

import androidx.annotation.IntRange
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.virtuagym.presentation.adapter.clientlist.model.CoachClientListItem
import rx.Single
import javax.inject.Inject

class CoachClientListModel @Inject constructor() {

    @Inject lateinit var repository: CoachClientRepository

    @Inject lateinit var clientDataMapper: CoachClientDataMapper

    @Inject lateinit var userDetails: UserDetails

    var searchQuery: String? = null

    companion object {
        private const val ITEMS_PER_PAGE = 100
    }

    /**
     * Pages start at 1, and anything below 1 is treated as page 1. With 100 items per page, page 3
     * skips 200 rows.
     */
    fun getItemsForPage(@IntRange(from = 1) page: Int): Single<List<CoachClientListItem>> {
        val clubId = userDetails.activeClubId
        val query = searchQuery ?: ""
        val escapedQuery = DatabaseUtils.stripSpecialChars(query)
        val offsetPage = if (page > 0) page - 1 else 0

        val builder = SqlQueryBuilder().select("*").apply {
            addClause("FROM", "coach_client")

            // WHERE clause is composed of a couple conditions (each individual item the user has searched for) separated by OR.
            // At the end all of this is then ANDed against the club ID, so it returns the correct items for the club.

            var whereClause = " WHERE ("
            // Single quotes are doubled because each word is put straight into a SQL string
            // literal. An empty query gives one empty word, and "LIKE '%%'" matches every client
            // of the club.
            val searchWords = escapedQuery.split(" ").map { it.replace("'", "''") }
            searchWords.forEachIndexed { index, word ->
                if (index > 0) {
                    whereClause += "OR "
                }
                whereClause += ("("
                        + "firstname LIKE '%"
                        + word + "%'"
                        + " OR "
                        + "lastname LIKE '%" + word + "%'"
                        + ") ")
            }

            // The search conditions are wrapped in parentheses, so the club_id condition
            // added next applies to all of them, not only to the last word's
            // condition.
            parts.add(whereClause + ") ")

            addCondition("AND", "club_id")
            whereEquals(clubId)

            var orderBy = "CASE"

            // The pair ranks (size + 2 and size + 1) sit above every single-word rank (at most
            // size), so a first/last name match on the first two words always sorts first. With 3
            // words the ranks are 5, 4, then 3, 2, 1.
            if (searchWords.size > 1) {
                // Query for place of the first word at the start of the firstname AND the second word at the start of the lastname,
                // or vice versa, and give it the highest ranking
                val firstWordFirstname = " WHEN firstname LIKE '${searchWords[0]}" + "%' AND lastname"
                orderBy += firstWordFirstname
                orderBy += " LIKE '${searchWords[1]}" + "%'" + " THEN ${searchWords.size + 2}"
                val firstWordLastname = " WHEN firstname LIKE '${searchWords[1]}" + "%' AND lastname"
                orderBy += firstWordLastname
                orderBy += " LIKE '${searchWords[0]}" + "%'" + " THEN ${searchWords.size + 1}"
            }

            // Query for place of the word at the start of the firstname, or the word at the start of the lastname.
            // The first word has the priority over the lower words, that's why it has the highest number.
            searchWords.forEachIndexed { index, word ->
                orderBy += " WHEN"
                orderBy += " firstname LIKE '$word%'"
                orderBy += " OR"
                orderBy += " lastname LIKE '$word%'"
                // The first word gets the highest rank. Rows that match no WHEN get NULL, and NULL
                // sorts last in DESC order.
                orderBy += " THEN ${searchWords.size - index}"
            }

            orderBy += " END DESC"

            addClause("ORDER BY",
                    orderBy,
                    // After that we'll sort alphabetically by firstname
                    "firstname COLLATE NOCASE ASC")

            limit(ITEMS_PER_PAGE)
            // Added as a raw part after limit() so that OFFSET follows LIMIT, as SQL requires.
            val offsetClause = " OFFSET " + ITEMS_PER_PAGE * offsetPage

            parts.add(offsetClause)
        }

        val queryResult = builder.build()

        return repository.select(queryResult).map { clients -> clients.asSequence().map { CoachClientListItem(it) }.toList() }
    }

    fun countCoachClients(): Single<Int> {
        return repository.sumCoachClientsForClub(userDetails.activeClubId)
    }
}
