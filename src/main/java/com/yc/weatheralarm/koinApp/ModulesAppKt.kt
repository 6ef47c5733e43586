/*
 * Registers Koin bindings: the API client and key-value store are singletons feeding one shared
 * repository bound as IWaterStationRepository, while the use case and map view model are rebuilt
 * per request, each resolving its dependency by type through get().
 */
package com.yc.weatheralarm.koinApp

import com.yc.weatheralarm.api.ApiInterface
import com.yc.weatheralarm.fragments.map.WaterStationsMapFragmentViewModel
import com.yc.weatheralarm.repository.KeyValueDataSource
import com.yc.weatheralarm.repository.WeatherDataRepository
import com.yc.weatheralarm.repository.interfaces.weather.IWaterStationRepository
import com.yc.weatheralarm.usecases.pois.GetAllWaterStationsUseCase
import com.yc.weatheralarm.util.ApiInterfaceProvider
import com.yc.weatheralarm.util.KeyValueDataProvider
import org.koin.dsl.module

val appModule = module {
    single<ApiInterface> {
        ApiInterfaceProvider.getApiInterface()
    }
    single<KeyValueDataSource> {
        KeyValueDataProvider.getKeyValueDataSource()
    }

    // Both get() calls resolve from the two singles above, so this repository is shared.
    single<IWaterStationRepository> {
        WeatherDataRepository(
            apiInterface = get(),
            dataSource = get()
        )
    }

    // factory returns a new instance on every injection.
    factory() {
        GetAllWaterStationsUseCase(waterStationRepository = get())
    }

    // Each injection yields a separate view model.
    factory() {
        WaterStationsMapFragmentViewModel(getAllWaterStationsUseCase = get())
    }
}
