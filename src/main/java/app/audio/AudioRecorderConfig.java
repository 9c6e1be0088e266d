/*
 * Mutable holder for a recorder's sample rate, channel count and encoding code, with equality,
 * hashing and text built from all three fields.
 */
package app.audio;

public final class AudioRecorderConfig {

    /**
     * The fields are public and mutable, so a config changed after being used as a hash key no
     * longer matches the bucket it was stored under.
     */
    public int sampleRate;

    public int channels;

    public int audioEncoding;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Since the class is final, instanceof acts as an exact class check, and it also returns
        // false for null.
        if (!(o instanceof AudioRecorderConfig)) {
            return false;
        }
        AudioRecorderConfig other = (AudioRecorderConfig) o;
        if (sampleRate != other.sampleRate) {
            return false;
        }
        if (channels != other.channels) {
            return false;
        }
        return audioEncoding == other.audioEncoding;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 fold, so equal configs hash equally; for example rate
        // 44100, 1 channel and encoding 2 give (44100*31+1)*31+2 = 42380133.
        return (sampleRate * 31 + channels) * 31 + audioEncoding;
    }

    @Override
    public final String toString() {
        return "AudioRecorderConfig(sampleRate=" + sampleRate + ", channels=" + channels + ", audioEncoding="
                + audioEncoding + ")";
    }
}
