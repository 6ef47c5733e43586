/*
 * Holds the one required navigation argument, templateType, and moves it in and out of a Bundle or
 * a SavedStateHandle under the key "templateType". Each writer checks at runtime which interface
 * the TemplateType class implements and stores the value as Parcelable or Serializable. Each
 * reader accepts either form, so a value written by toBundle reads back through fromBundle under
 * the same key. Readers throw IllegalArgumentException when the key is absent or holds null, since
 * the argument has no default.
 */
package com.yc.weatheralarm

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.yc.weatheralarm.view.personal_alarms.TemplateType
import java.io.Serializable

data class PersonalAlarmsTemplateCriteriaSceneFragmentArgs(
    val templateType: TemplateType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TemplateType::class.java)) {
            result.putParcelable("templateType", this.templateType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TemplateType::class.java)) {
            result.putSerializable("templateType", this.templateType as Serializable)
        } else {
            // The test is on the declared class, not the value, so this branch throws either on
            // every call or on none.
            throw UnsupportedOperationException(TemplateType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Mirrors toBundle with the same key and the same type choice, for passing the argument
     * through a SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TemplateType::class.java)) {
            result.set("templateType", this.templateType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TemplateType::class.java)) {
            result.set("templateType", this.templateType as Serializable)
        } else {
            throw UnsupportedOperationException(TemplateType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PersonalAlarmsTemplateCriteriaSceneFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal TemplateType values stored as
            // Parcelable or Serializable.
            bundle.setClassLoader(PersonalAlarmsTemplateCriteriaSceneFragmentArgs::class.java.classLoader)
            val __templateType : TemplateType?
            if (bundle.containsKey("templateType")) {
                if (Parcelable::class.java.isAssignableFrom(TemplateType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TemplateType::class.java)) {
                    // A stored value of some other type makes this cast throw ClassCastException
                    // rather than IllegalArgumentException.
                    __templateType = bundle.get("templateType") as TemplateType?
                    if (__templateType == null) {
                        throw IllegalArgumentException("Argument \"templateType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(TemplateType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"templateType\" is missing and does not have an android:defaultValue")
            }

            return PersonalAlarmsTemplateCriteriaSceneFragmentArgs(__templateType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PersonalAlarmsTemplateCriteriaSceneFragmentArgs {
            val __templateType : TemplateType?
            if (savedStateHandle.contains("templateType")) {
                if (Parcelable::class.java.isAssignableFrom(TemplateType::class.java) ||
                    Serializable::class.java.isAssignableFrom(TemplateType::class.java)) {
                    // Unlike fromBundle, no class loader is set here; the value is read back as
                    // whatever object the handle holds.
                    __templateType = savedStateHandle.get<Any>("templateType") as TemplateType?
                    if (__templateType == null) {
                        throw IllegalArgumentException("Argument \"templateType\" is marked as non-null " +
                                "but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(TemplateType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"templateType\" is missing and does not have an android:defaultValue")
            }

            return PersonalAlarmsTemplateCriteriaSceneFragmentArgs(__templateType)
        }
    }
}
