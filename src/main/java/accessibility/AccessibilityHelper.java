/*
 * Connects the platform AccessibilityNodeProvider API to overridable hook methods on
 * AccessibilityHelper. The no-argument constructor builds a provider that holds this helper and
 * forwards node creation, focus lookup and actions to createNode, findFocus and performAction,
 * turning the returned compat nodes into platform nodes with unwrap. On API 26 and up the provider
 * also forwards extra-data requests to addExtraData. The base hooks return null, false or nothing,
 * so a subclass supplies the real behaviour.
 */
package accessibility;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

public class AccessibilityHelper {
    public final AccessibilityNodeProvider provider;

    /**
     * Reached only through NodeProviderApi26, the one provider here that overrides
     * addExtraDataToAccessibilityNodeInfo.
     */
    public void addExtraData(int virtualViewId, AccessibilityNodeInfoCompat info, String extraDataKey, Bundle args) {}

    public AccessibilityNodeInfoCompat createNode(int virtualViewId) {
        return null;
    }

    public AccessibilityHelper() {
        // API 26 is where the platform provider gained addExtraDataToAccessibilityNodeInfo, so
        // older devices get the provider without that override.
        if (Build.VERSION.SDK_INT >= 26) {
            provider = new NodeProviderApi26(this);
        } else {
            provider = new NodeProviderCompat(this);
        }
    }

    public AccessibilityNodeInfoCompat findFocus(int focusType) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public static class NodeProviderCompat extends AccessibilityNodeProvider {
        public final AccessibilityHelper helper;

        public NodeProviderCompat(AccessibilityHelper accessibilityHelper) {
            this.helper = accessibilityHelper;
        }

        @Override
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat accessibilityNodeInfoCompat = helper.createNode(virtualViewId);
            // A null from createNode reaches the framework as null, meaning no node exists for
            // that virtual id.
            if (accessibilityNodeInfoCompat == null) {
                return null;
            }
            return accessibilityNodeInfoCompat.unwrap();
        }

        @Override
        public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            helper.getClass();
            return null;
        }

        @Override
        public final AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat focused = helper.findFocus(focus);
            if (focused == null) {
                return null;
            }
            return focused.unwrap();
        }

        @Override
        public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return helper.performAction(virtualViewId, action, arguments);
        }
    }

    public static final class NodeProviderApi26 extends NodeProviderCompat {
        public NodeProviderApi26(AccessibilityHelper accessibilityHelper) {
            super(accessibilityHelper);
        }

        @Override
        public final void addExtraDataToAccessibilityNodeInfo(
                int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
            helper.addExtraData(virtualViewId, new AccessibilityNodeInfoCompat(info), extraDataKey, arguments);
        }
    }

    /**
     * Uses the given provider as it is; the hooks on this helper run only if that provider calls
     * them.
     */
    public AccessibilityHelper(AccessibilityNodeProvider provider) {
        this.provider = provider;
    }
}
