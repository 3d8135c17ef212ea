/*
 * Converts comment JSON models from the API into domain Comment objects field by field, with the
 * list method delegating to the single-item method.
 */
package velrato.android.common.domain.model.comment

import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.comment.jsonmodel.CommentJsonModel

import javax.inject.Inject

/**
 * Mapper for converting comment data between the Data and Domain layer model.
 */
class CommentMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<CommentJsonModel, Comment> {

    override fun mapJsonModels(jsonModels: List<CommentJsonModel>): List<Comment> {
        // Keeps input order; an empty list yields an empty list.
        return jsonModels.map { jsonModel -> mapJsonModel(jsonModel) }
    }

    override fun mapJsonModel(jsonModel: CommentJsonModel) : Comment {
        // userLiked arrives as a number and only 1 counts as liked, so 0 or any other value
        // becomes false.
        return Comment(
            remoteId = jsonModel.commentId,
            text = jsonModel.comment,
            userId = jsonModel.userId,
            userImageId = jsonModel.userAvatar,
            userName = jsonModel.userDisplayName,
            numberOfLikes = jsonModel.nrLikes,
            userLiked = jsonModel.userLiked == 1,
            timestamp = jsonModel.timestamp,
            isPostedByEmployee = jsonModel.postedByEmployee
        )
    }

}
