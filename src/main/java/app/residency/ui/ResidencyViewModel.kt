/*
 * AndroidViewModel holding the residency, the selected topic and that topic's list items as
 * LiveData for observers. Each field stays without a value until something sets or posts it.
 */
package app.residency.ui

import residency.ui.ResidencyListItem
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.residency.ResidencyTopic

internal class ResidencyViewModel(application: Application) : AndroidViewModel(application) {
    val residency = MutableLiveData<Residency>()
    val topic = MutableLiveData<ResidencyTopic>()
    val topicItems = MutableLiveData<List<ResidencyListItem>>()
}
