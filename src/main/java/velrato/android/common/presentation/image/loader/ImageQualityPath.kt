/*
 * Maps each image use to the quality path that ImageLoader.getThumbUrl puts between "/thumb/" and
 * the image url, so a constant picks which variant of an image the server returns.
 */
package velrato.android.common.presentation.image.loader

/**
 * imageQuality is inserted verbatim and may span several path segments, such as
 * "activity/thumb/hd".
 */
enum class ImageQualityPath(val imageQuality: String) {
    /**
     * Constants may share a value: GROUP_THUMB_600_600, CHALLENGE_THUMB_600_600,
     * ACTIVITY_STILL_600_600 and SCHEDULE_STILL_600_600 all give "userpic/o", hence identical urls
     * for the same image.
     */
    GROUP_THUMB_600_600("userpic/o"),
    CHALLENGE_THUMB_600_600("userpic/o"),
    ACTIVITY_STILL_600_600("userpic/o"),
    ACTIVITY_EQUIPMENT_600_600("clubmemberships/m"),
    NOTE_THUMB_220_220("userpic/l"),
    CLUB_MEMBER_THUMB_220_220("userpic/l"),
    COMMUNITY_THUMB_220_220("userpic/l"),
    BECOME_PRO_THUMB_220_220("userpic/l"),
    COACH_HOME_THUMB_220_220("userpic/l"),
    DISCONNECTED_CLIENT_THUMB_220_220("userpic/l"),
    PROFILE_PICTURE_THUMB_220_220("userpic/l"),
    COACH_SELECTED_CLIENT_THUMB_220_220("userpic/l"),
    NOTIFICATION_THUMB_140_140("userpic/m"),
    CLUB_IMAGE_300_120("clubapplogo/l"),
    SCHEDULE_STILL_600_600("userpic/o"),
    ACTIVITY_THUMB_180_180("activity/thumb/hd"),
    GROUP_CARD_485_485("clubmemberships/h"),
    FITNESS_CARD_255_255("clubmemberships/m"),
    SEARCH_GROUPS_ITEM_120_120("clubmemberships/s"),

    //Plan Thumb
    WORKOUT_THUMB_800_380("plan/cover/hd"),

    //Stream Thumb
    IMAGE_1280_720("720p"),
    ACTIVITY_STREAM_THUMB_64_64("activitystream/icon_xl"),
    CLUB_BANNER_WIDGET_THUMB_640_300("content_banner/iphone_retina"),
    STREAM_ITEM_DETAIL_THUMB_220_220("stream/detailimagexl"),
    IMAGE_ZOOM_THUMB_1280_1280("stream/imagexl"),

    //Profile cover
    USER_PROFILE_COVER_THUMB_1000_250("profilewrapper")
}
