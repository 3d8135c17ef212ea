/*
 * Converts banner data in two directions: API JSON models become Banner domain objects, and Banner
 * objects become ContentValues rows keyed by BannerTable column names. JSON times arrive as
 * seconds and are wrapped in Timestamp with TimeUnit.SECONDS, while the database side writes
 * toMillis values. The list method delegates element by element to the single-model method, so
 * both share the same field rules.
 */
package velrato.android.common.domain.model.banner;

import android.content.ContentValues;

import app.db.sql.CommonUtils;
import velrato.android.common.data.Mapper;
import velrato.android.common.data.unit.Timestamp;
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel;
import velrato.android.common.domain.db.banner.BannerTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BannerMapper extends Mapper implements Mapper.ContentValuesMapper<Banner>, Mapper.JsonModelMapper<BannerJsonModel, Banner> {

    @Inject
    public BannerMapper() {
    }

    /**
     * Keeps input order and yields one Banner per JSON model; an empty list gives an empty list.
     */
    @Override
    public List<Banner> mapJsonModels(List<BannerJsonModel> jsonModels) {
        List<Banner> banners = new ArrayList<>();

        for (int i = 0; i < jsonModels.size(); i++) {
            banners.add(mapJsonModel(jsonModels.get(i)));
        }

        return banners;
    }

    @Override
    public Banner mapJsonModel(BannerJsonModel jsonModel) {
        // validFrom and validTill stay null when the JSON omits them, while deleted becomes true
        // only for the value 1, so 0 or 2 both map to false.
        Banner b = new Banner(
                jsonModel.id,
                jsonModel.title,
                jsonModel.image,
                jsonModel.link,
                jsonModel.appLink,
                jsonModel.appLinkData,
                jsonModel.validFrom == null ? null : new Timestamp(jsonModel.validFrom, TimeUnit.SECONDS),
                jsonModel.validTill == null ? null : new Timestamp(jsonModel.validTill, TimeUnit.SECONDS),
                jsonModel.clubId,
                jsonModel.target,
                jsonModel.deleted == 1,
                new Timestamp(jsonModel.timestampCreated, TimeUnit.SECONDS),
                new Timestamp(jsonModel.timestampEdit, TimeUnit.SECONDS)
        );

        return b;
    }

    @Override
    public ContentValues toContentValues(Banner banner) {
        ContentValues banner_cv = new ContentValues();
        banner_cv.put(BannerTable.Companion.getIdColumn(), banner.id);
        banner_cv.put(BannerTable.Companion.getTitleColumn(), banner.title);
        banner_cv.put(BannerTable.Companion.getImageColumn(), banner.image);
        banner_cv.put(BannerTable.Companion.getLinkColumn(), banner.link);
        banner_cv.put(BannerTable.Companion.getAppLinkColumn(), banner.appLink);
        banner_cv.put(BannerTable.Companion.getAppLinkDataColumn(), banner.appLinkData);
        // ContentValues.put with null stores SQL NULL, so a missing validity bound stays NULL in
        // the column instead of becoming zero.
        banner_cv.put(BannerTable.Companion.getValidFromColumn(), banner.validFrom == null ? null : banner.validFrom.toMillis());
        banner_cv.put(BannerTable.Companion.getValidTillColumn(), banner.validTill == null ? null : banner.validTill.toMillis());
        banner_cv.put(BannerTable.Companion.getClubIdColumn(), banner.clubId);
        banner_cv.put(BannerTable.Companion.getTargetColumn(), banner.target);
        CommonUtils.putTimestampMillis(banner.modified, banner_cv, BannerTable.Companion.getModifiedColumn());
        CommonUtils.putTimestampMillis(banner.created, banner_cv, BannerTable.Companion.getCreatedColumn());
        // Writes 1 or 0, matching the deleted == 1 test in mapJsonModel so the flag survives a
        // round trip.
        banner_cv.put(BannerTable.Companion.getDeletedColumn(), banner.deleted ? 1 : 0);

        return banner_cv;
    }
}
