/*
 * Two unrelated roles share one class. As an RxJava function it unwraps a Resource into its
 * PoiInfo payload. As a Firebase component factory it builds a data transport factory aimed at the
 * legacy CCT destination.
 */
package com.yc.weatheralarm.widgets.provider;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.yc.weatheralarm.model.PoiInfo;
import com.yc.weatheralarm.model.Resource;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a resource to its POI data; also acts as the transport component factory.
 */
public final class ResourceToPoiInfoMapper implements Function<Resource<PoiInfo>, PoiInfo>, ComponentFactory
{
	@Override
	public PoiInfo apply(Resource<PoiInfo> poiResource) {
		// The result is getData cast to PoiInfo, with no check of the resource's status, so an
		// empty resource yields whatever getData holds, possibly null.
		return (PoiInfo) ((Resource) poiResource).getData();
	}

	@Override
	public Object create(ComponentContainer container) {
		// The transport runtime must be initialized with the container's Context before
		// getInstance is called on the next line.
		com.google.android.datatransport.runtime.TransportRuntime.initialize(container.get(android.content.Context.class));
		return com.google.android.datatransport.runtime.TransportRuntime.getInstance().newFactory(com.google.android.datatransport.cct.CCTDestination.LEGACY_INSTANCE);
	}
}
