/*
 * Reads club_member rows through Rx Singles built with SQL query builders. Whole-member lookups go
 * through select, which maps each cursor row with the injected mapper. The two super-club lookups
 * each read one text column and return the first non-null value or null. findForCurrentUser
 * suspends on the lookup for the active club id taken from the user details.
 */
package velrato.android.common.domain.db.clubmember

import app.db.sql.CommonUtils
import com.belvevia.certificatetransparency.await
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import rx.Single
import javax.inject.Inject

class ClubMemberRepository @Inject constructor() : Repository<ClubMember>() {

    @Inject lateinit var userDetails: UserDetails
    @Inject
    lateinit var mapper: ClubMemberMapper

    suspend fun findForCurrentUser(): ClubMember? = findByClubId(userDetails.activeClubId).await()

    /**
     * Filters club_id to clubId with LIMIT 1, so the list holds at most one member, and
     * firstOrNull turns no match into null.
     */
    fun findByClubId(clubId: Long): Single<ClubMember?> {
        return CommonUtils.newSqlQueryBuilder().apply {
            addClause("FROM", ClubMemberTable.TABLE_NAME)
            addCondition("WHERE", ClubMemberTable.CLUB_ID)
            whereEquals(clubId)
            limit(1)
        }.build()
                .let(::select)
                .map(List<ClubMember>::firstOrNull)
    }

    fun selectExternalId(superClubId: Long): Single<String?> {
        val builder = SqlQueryBuilder()
                .select(ClubMemberTable.EXTERNAL_MEMBER_ID)
                .addClause("FROM", ClubMemberTable.TABLE_NAME)
        // The helper is given the WHERE keyword and the super club id column and value. The AND
        // clause that follows drops rows whose external member id is null.
        CommonUtils.applyColumnAndLongLimit(builder, "WHERE", ClubMemberTable.SUPER_CLUB_ID, superClubId)
        val query = builder.addCondition("AND", ClubMemberTable.EXTERNAL_MEMBER_ID).whereNotNull()
                .limit(1)
                .build()
        return CommonUtils.selectSingle(query).map { cursor ->
            return@map if (cursor.count > 0) {
                // The cursor is closed on both branches; with no rows it is closed and null
                // is returned.
                cursor.moveToNext()
                // getColumnIndexOrThrow throws if the column is missing, but it is the only column
                // selected here.
                val externalMemberId = cursor.getString(cursor.getColumnIndexOrThrow(ClubMemberTable.EXTERNAL_MEMBER_ID))
                cursor.close()
                externalMemberId
            } else {
                cursor.close()
                null
            }
        }
    }

    /**
     * Same shape as selectExternalId but reads club_member_id. The interactor's zipped pair may
     * therefore take its two ids from different rows of the same super club.
     */
    fun selectClubMemberId(superClubId: Long): Single<String?> {
        val builder = SqlQueryBuilder()
                .select(ClubMemberTable.CLUB_MEMBER_ID)
                .addClause("FROM", ClubMemberTable.TABLE_NAME)
        CommonUtils.applyColumnAndLongLimit(builder, "WHERE", ClubMemberTable.SUPER_CLUB_ID, superClubId)
        val query = builder.addCondition("AND", ClubMemberTable.CLUB_MEMBER_ID).whereNotNull()
                .limit(1)
                .build()
        return CommonUtils.selectSingle(query).map { cursor ->
            return@map if (cursor.count > 0) {
                cursor.moveToNext()
                val clubMemberId = cursor.getString(cursor.getColumnIndexOrThrow(ClubMemberTable.CLUB_MEMBER_ID))
                cursor.close()
                clubMemberId
            } else {
                cursor.close()
                null
            }
        }
    }

    /**
     * Runs any built query and maps every cursor row to a ClubMember via
     * MapCursorToEntitiesFunction.
     */
    fun select(builtQuery: SqlQueryBuilder.SqlQuery): Single<List<ClubMember>> {
        return CommonUtils.selectSingle(builtQuery).map(MapCursorToEntitiesFunction(mapper))
    }
}
