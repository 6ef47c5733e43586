package com.yc.weatheralarm.widgets.provider;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.yc.weatheralarm.model.PoiInfo;
import com.yc.weatheralarm.model.Resource;

import pm.Function6;

/**
 * Maps a resource to its POI data; also acts as the transport component factory.
 */
public final class ResourceToPoiInfoMapper implements Function6, ComponentFactory
{
	@Override
	public Object apply(Object poiResource) {
		// The input must be a Resource whose data is a PoiInfo, or the casts throw
		// ClassCastException.
		return (PoiInfo) ((Resource) poiResource).getData();
	}

	@Override
	public Object create(ComponentContainer container) {
		// Component factory entry that hands the container straight to TransportRegistrar.
		return TransportRegistrar.a(container);
	}
}
