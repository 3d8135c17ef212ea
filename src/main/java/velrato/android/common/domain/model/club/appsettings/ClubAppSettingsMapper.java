/*
 * Turns club app settings JSON models into ClubAppSettings objects by handing the nested parts to
 * two injected mappers, passing each the club id from the JSON model. Both mappers are injected
 * into public fields after construction, so mapJsonModel can only run once field injection has
 * filled them, because the constructor leaves them null.
 */
package velrato.android.common.domain.model.club.appsettings;

import velrato.android.common.data.Mapper;
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel;
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper;
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClubAppSettingsMapper extends Mapper implements Mapper.JsonModelMapper<ClubAppSettingsJsonModel, ClubAppSettings> {

    @Inject
    public CustomHomeScreenSettingsMapper customHomeScreenSettingsMapper;

    @Inject
    public NavigationItemMapper navigationItemMapper;

    @Inject
    public ClubAppSettingsMapper() {
    }

    /**
     * Produces one result per input, in input order, and an empty list yields an empty list.
     */
    @Override
    public List<ClubAppSettings> mapJsonModels(List<ClubAppSettingsJsonModel> jsonModels) {
        List<ClubAppSettings> appSettings = new ArrayList<>();
        for (ClubAppSettingsJsonModel jsonModel : jsonModels) {
            appSettings.add(mapJsonModel(jsonModel));
        }
        return appSettings;
    }

    @Override
    public ClubAppSettings mapJsonModel(ClubAppSettingsJsonModel jsonModel) {
        return new ClubAppSettings(
                jsonModel.clubId,
                customHomeScreenSettingsMapper.fromJsonModel(jsonModel.clubId, jsonModel.customHomeScreenSettings),
                navigationItemMapper.fromJsonModels(jsonModel.clubId, jsonModel.navigationItems)
        );
    }
}
