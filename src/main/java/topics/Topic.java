/*
 * Value type for a topic, identified by taxonomy version, model version and topic code. equals
 * compares all three fields, so Topic(1, 2, 3) equals another Topic(1, 2, 3) but not Topic(1, 2,
 * 4). hashCode combines the same three fields, mixing in the model version through HashMixer, so
 * equal topics hash equally.
 */
package topics;

import org.jetbrains.annotations.NotNull;

import text.Strings;

import util.HashMixer;

public final class Topic {
    public final long mTaxonomyVersion;

    public Topic(long taxonomyVersion, long modelVersion, int topicCode) {
        this.mTaxonomyVersion = taxonomyVersion;
        this.mModelVersion = modelVersion;
        this.mTopicCode = topicCode;
    }

    public final long mModelVersion;
    public final int mTopicCode;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Topic))
            return false;
        Topic other = (Topic) o;
        if (mTaxonomyVersion != other.mTaxonomyVersion || mModelVersion != other.mModelVersion || mTopicCode != other.mTopicCode)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = Long.hashCode(mTaxonomyVersion) * 31;
        int mixed = HashMixer.mix(mModelVersion, hash, 31);
        return Integer.hashCode(mTopicCode) + mixed;
    }

    @Override
    @NotNull
    public java.lang.String toString() {
        // Builds the text up to TopicCode= in a StringBuilder, passes it with mTopicCode and " }"
        // to b_2.a, and Strings.concat puts "Topic { " before that result.
        return Strings.concat("Topic { ",
                androidx.compose.runtime.b_2.a(new StringBuilder("TaxonomyVersion=").append(mTaxonomyVersion)
                        .append(", ModelVersion=").append(mModelVersion).append(", TopicCode="), mTopicCode, " }"));
    }
}
