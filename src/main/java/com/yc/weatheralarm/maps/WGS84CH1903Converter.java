/*
 * Turns WGS84 degrees into Swiss grid metres with polynomial approximations and no projection
 * library: the coordinates are first reduced to offsets from a reference point, then fed into
 * fixed polynomials for east, north and height.
 */
package com.yc.weatheralarm.maps;

/**
 * Converts WGS84 coordinates to the Swiss national grid (CH1903 / LV03) with the approximate
 * formulas of swisstopo, which are accurate to about one metre inside Switzerland.
 */
public final class WGS84CH1903Converter {

    private WGS84CH1903Converter() {
    }

    /**
     * @param lat latitude in degrees (WGS84)
     * @param lng longitude in degrees (WGS84)
     * @param h   ellipsoidal height in metres
     * @return {y (east), x (north), height}; Bern gives about {600000, 200000, h}
     */
    public static double[] WGS84toLV03(double lat, double lng, double h) {
        // Auxiliary values: differences to Bern in units of 10000 arc seconds
        double latAux = (lat * 3600 - 169028.66) / 10000;
        double lngAux = (lng * 3600 - 26782.5) / 10000;

        // At the reference point both offsets are zero, so the result is only the constant terms:
        // y 600072.37, x 200147.07 and height h minus 49.55.
        double y = 600072.37
                + 211455.93 * lngAux
                - 10938.51 * lngAux * latAux
                - 0.36 * lngAux * Math.pow(latAux, 2)
                - 44.54 * Math.pow(lngAux, 3);

        double x = 200147.07
                + 308807.95 * latAux
                + 3745.25 * Math.pow(lngAux, 2)
                + 76.63 * Math.pow(latAux, 2)
                - 194.56 * Math.pow(lngAux, 2) * latAux
                + 119.79 * Math.pow(latAux, 3);

        double height = h - 49.55 + 2.73 * lngAux + 6.94 * latAux;

        return new double[]{y, x, height};
    }
}
