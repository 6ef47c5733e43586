// Stand-in for play-services-maps' GoogleMap, written for this project; not the real library. It draws nothing. It
// keeps what is added to it (markers, polygons, polylines, ground overlays: getMarkers(), getPolygons(),
// getPolylines(), getGroundOverlays()), the camera, the style and the listeners, so a run can read them back.
// Camera moves apply at once; the camera move/idle listeners and an animation's callback are then told on the main
// looper. The map-loaded callback is called once the map view has been laid out with a size. A tap on the map view
// (tap(x, y), from MapView) goes, as on a device, to the marker click listener when it hits a marker's icon (the
// topmost), else to the polygon click listener when a clickable polygon contains it (the topmost), else to the map
// click listener with the tapped position, each through the map's Projection.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

public class GoogleMap {
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }
    public interface OnPolygonClickListener { void onPolygonClick(Polygon polygon); }
    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }
    public interface OnGroundOverlayClickListener { void onGroundOverlayClick(GroundOverlay groundOverlay); }
    public interface OnCircleClickListener { void onCircleClick(Circle circle); }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }
    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }

    final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private MapStyleOptions style;
    private LatLngBounds cameraTargetBounds;
    private float minZoomPreference;
    private int[] padding = new int[4];
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolygonClickListener polygonClickListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public final Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        polygons.add(polygon);
        return polygon;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public final GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(this, options);
        groundOverlays.add(overlay);
        return overlay;
    }

    /** Called by the shapes' remove(). */
    public void removeShape(Object shape) {
        markers.remove(shape);
        polygons.remove(shape);
        polylines.remove(shape);
        groundOverlays.remove(shape);
    }

    public final void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
        groundOverlays.clear();
    }

    public List<Marker> getMarkers() { return new ArrayList<>(markers); }

    public List<Polygon> getPolygons() { return new ArrayList<>(polygons); }

    public List<Polyline> getPolylines() { return new ArrayList<>(polylines); }

    public List<GroundOverlay> getGroundOverlays() { return new ArrayList<>(groundOverlays); }

    public final CameraPosition getCameraPosition() { return camera; }

    public final Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public final UiSettings getUiSettings() { return uiSettings; }

    public final void moveCamera(CameraUpdate update) {
        camera = update.move.apply(this);
        main.post(this::cameraMoved);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /**
     * The move is not animated, and the callback never gets onCancel, even when another move
     * follows at once. The real map animates over time and cancels an interrupted animation.
     */
    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        camera = update.move.apply(this);
        main.post(() -> {
            cameraMoved();
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    private void cameraMoved() {
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    /**
     * This always returns true, and the style is only stored, never drawn. The real map returns
     * false when the style cannot be parsed.
     */
    public boolean setMapStyle(MapStyleOptions style) {
        this.style = style;
        return true;
    }

    public MapStyleOptions getMapStyle() { return style; }

    /**
     * The bounds are only kept: camera moves here are never held to them, whereas the real map
     * keeps the camera target inside them.
     */
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) { cameraTargetBounds = bounds; }

    public LatLngBounds getLatLngBoundsForCameraTarget() { return cameraTargetBounds; }

    /**
     * The preference is only kept: camera moves here can still go below it, whereas the real map
     * clamps the zoom to it.
     */
    public void setMinZoomPreference(float zoom) { minZoomPreference = zoom; }

    public float getMinZoomPreference() { return minZoomPreference; }

    /**
     * The padding is only stored. Here it moves neither the camera center nor the Projection,
     * which the real map's padding does.
     */
    public final void setPadding(int left, int top, int right, int bottom) {
        padding = new int[] {left, top, right, bottom};
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback == null) {
            return;
        }
        main.post(() -> {
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                callback.onMapLoaded();
            } else {
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                        if (r > l && b > t) {
                            v.removeOnLayoutChangeListener(this);
                            main.post(callback::onMapLoaded);
                        }
                    }
                });
            }
        });
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) { cameraMoveListener = listener; }

    public final void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public OnMapClickListener getOnMapClickListener() { return mapClickListener; }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    /** A tap at (x, y) on the map view: the topmost marker hit, else the topmost clickable polygon, else the map. */
    void tap(float x, float y) {
        Projection projection = getProjection();
        for (Marker marker : topmostFirst(markers, Marker::getZIndex)) {
            if (marker.isVisible() && hit(marker, projection, x, y)) {
                // The listener's return value is ignored. The real map, on false or with no
                // listener, centers the camera on the marker and opens its info window; here
                // nothing more happens.
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        for (Polygon polygon : topmostFirst(polygons, Polygon::getZIndex)) {
            if (polygon.isVisible() && polygon.isClickable() && contains(polygon, projection, x, y)) {
                if (polygonClickListener != null) {
                    polygonClickListener.onPolygonClick(polygon);
                }
                return;
            }
        }
        // Polylines, circles and ground overlays are never hit-tested here, so a tap on one
        // reaches the map click listener, where the real map would tell that shape's click
        // listener.
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    /** The shapes from the topmost down: the highest z-index first, and of equal ones the last added. */
    private static <T> List<T> topmostFirst(List<T> shapes, Function<T, Float> zIndex) {
        List<T> order = new ArrayList<>(shapes);
        Collections.reverse(order);
        order.sort(Comparator.comparing(zIndex).reversed());
        return order;
    }

    /**
     * Whether (x, y) lies on the marker's icon, placed by its anchor (a marker without icon: the default pin, taken as
     * 24 x 40 dp).
     */
    private boolean hit(Marker marker, Projection projection, float x, float y) {
        float density = view.getResources().getDisplayMetrics().density;
        int width = (int) (24 * density), height = (int) (40 * density);
        BitmapDescriptor icon = marker.getIcon();
        if (icon != null && icon.getBitmap() != null) {
            width = icon.getBitmap().getWidth();
            height = icon.getBitmap().getHeight();
        } else if (icon != null && icon.getResourceId() != 0) {
            Drawable drawable = view.getContext().getDrawable(icon.getResourceId());
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }
        Point at = projection.toScreenLocation(marker.getPosition());
        float left = at.x - marker.getAnchorU() * width, top = at.y - marker.getAnchorV() * height;
        return x >= left && x <= left + width && y >= top && y <= top + height;
    }

    /** Whether (x, y) lies within the polygon's outline on screen and in none of its holes (even-odd rule). */
    private static boolean contains(Polygon polygon, Projection projection, float x, float y) {
        if (!inside(polygon.getPoints(), projection, x, y)) {
            return false;
        }
        for (List<LatLng> hole : polygon.getHoles()) {
            if (inside(hole, projection, x, y)) {
                return false;
            }
        }
        return true;
    }

    private static boolean inside(List<LatLng> ring, Projection projection, float x, float y) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            Point a = projection.toScreenLocation(ring.get(i)), b = projection.toScreenLocation(ring.get(j));
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (float) (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * This and the other empty setters below drop their listener or adapter, so it is never
     * called, unlike on the real map.
     */
    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { }

    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) { }

    public final void setOnMarkerDragListener(OnMarkerDragListener listener) { }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) { }

    public final void setOnPolygonClickListener(OnPolygonClickListener listener) { polygonClickListener = listener; }

    public final void setOnPolylineClickListener(OnPolylineClickListener listener) { }

    public final void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) { }

    public final void setOnCircleClickListener(OnCircleClickListener listener) { }
}
