/*
 * Builds its own KeywordStore from the given context and passes every keyword request straight to
 * it, so the store alone decides what is returned.
 */
package ch.dordario.apgconnect.ad;

import android.content.Context;

import app.config.KeywordStore;

import java.util.Set;

/**
 * Gives the app the ad keywords the SDK received from its server.
 */
public class AdManager {

    private final KeywordStore keywordStore;

    public AdManager(Context context) {
        this.keywordStore = new KeywordStore(context);
    }

    /**
     * The stored keywords, read afresh on every call; empty before the server sent any.
     */
    public Set<String> getKeywords() {
        return keywordStore.getKeywords();
    }
}
