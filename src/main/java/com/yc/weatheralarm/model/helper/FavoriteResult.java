/*
 * Turns a saved favorite location item into a search-result row that is shown as an ordinary
 * search result.
 */
package com.yc.weatheralarm.model.helper;

import com.yc.weatheralarm.helpers.LocationSearchAdapter;
import com.yc.weatheralarm.model.EntityInfo;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.model.LabelsHolder;
import com.yc.weatheralarm.model.LocationItem;

public class FavoriteResult extends SearchResult {

	private static final long serialVersionUID = -3846612110860657109L;
	public int favoriteId;

	public FavoriteResult() {
	}

	/**
	 * item.getFavoriteItem() must be non-null, because its canton is read without a check.
	 */
	public static FavoriteResult createLocationFrom(LocationItem item) {
		FavoriteResult location = new FavoriteResult();
		// Falls back to a point-of-interest entity with id 0 and empty labels when there is no
		// favorite or the favorite has no label.
		location.setEntityInfo(
			item.getFavorite() == null || item.getFavorite().getFavorite().getLabel() == null
				? new EntityInfo(EntityTypes.PointOfInterest, 0, new LabelsHolder())
				: new EntityInfo(
				item.getFavorite().getEntityType(),
				item.getFavorite().getEntityId(),
				item.getFavorite().getFavorite().getLabel())
		);
		location.type = SearchEntityType.Location;
		location.setLocationName(item.getTitle());
		location.setTitle(item.getTitle());
		location.zip = item.getZip();
		if (item.getFavoriteItem().getCanton() != null) {
			location.canton = item.getFavoriteItem().getCanton();
		}
		location.favoriteId = item.getFavoriteId();
		// The zip is prefixed after locationName is set, so only the title changes; zip "3000" and
		// title "Bern" give "3000 Bern".
		if (location.zip != null) {
			location.setTitle(location.zip.getValue() + " " + location.getTitle());
		}
		return location;
	}

	public LocationSearchAdapter.ViewType getViewType() {
		return LocationSearchAdapter.ViewType.SEARCH_RESULT;
	}

	@Override
	public SearchResult getSearchResult() {
		return this;
	}

}
