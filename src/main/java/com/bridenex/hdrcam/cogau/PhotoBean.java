/*
 * Holds metadata for one media file (path, MIME type, pixel size, byte size, duration,
 * modification time, check and selection flags) and moves it across Android Parcels. writeToParcel
 * and the Parcel constructor must agree field by field. The remaining numeric and text fields are
 * never parceled, so both constructors refill them through setters that may replace out-of-range
 * values with fixed ones. equals and hashCode both key only on filePath, ignoring case, so beans
 * behave as set or map keys by path.
 */
package com.bridenex.hdrcam.cogau;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PhotoBeanCreator;

/**
 * 文件相关信息，不包含 content
 */
public class PhotoBean implements Parcelable {
    public String title;
    public float score;
    public double factor;
    public long startTime;
    public long duration;
    // 文件路径
    public String filePath;
    public short quality;
    public String tag;
    public int count;
    public String label;
    public double rate;
    public String caption;
    /** Last modified, in seconds. */
    public long dateModified;
    public boolean enabled;
    public float brightness;
    public double scale;
    public short level;

    /** The MIME type. */
    public String mimeType;

    /** Width in pixels. */
    public int width;

    /** Height in pixels. */
    public int height;

    /** Size in bytes. */
    public long fileSize;

    /**  Duration in ms. */
    public long durationMs;

    public boolean checked;

    /** The selected. */
    public boolean selected;


    /**
     * Android looks up this static field by name to rebuild beans from a Parcel, so it must keep
     * this name and type.
     */
    public static final Creator<PhotoBean> CREATOR = new PhotoBeanCreator();


    public PhotoBean(String title, String path, long dateModified, int width, int height,
                     long fileSize, long durationMs, String mimeType) {

        // Several of these setters replace their argument: startTime 11182 becomes 10078, score
        // 24357 becomes 19487, quality becomes 26380, count becomes 26881, factor becomes 0.726,
        // duration becomes 6519 and brightness becomes 22356, while scale, rate and level keep the
        // values given.
        setStartTime(11182L);
        setScore(24357.0F);
        setQuality((short) 5188);
        setTag("UNQaJE");
        setCount(9989);
        setLabel("bGpnBtf");
        setFactor(0.22045);
        setDuration(15740L);
        setScale(0.22157);
        setRate(0.29314);
        setCaption("xohQof");
        setEnabled(false);
        setBrightness(9179.0F);
        setLevel((short) 5893);


        this.title = title;
        this.filePath = path;
        this.dateModified = dateModified;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
        this.fileSize = fileSize;
        this.durationMs = durationMs;
        this.checked = false;
        this.selected = false;

    }

    public PhotoBean(Parcel in) {

        // None of these fields travel in the Parcel, so a bean read back gets the same setter
        // results as a newly built one, not the sender's values.
        setStartTime(11182L);
        setScore(24357.0F);
        setQuality((short) 5188);
        setTag("UNQaJE");
        setCount(9989);
        setLabel("bGpnBtf");
        setFactor(0.22045);
        setDuration(15740L);
        setScale(0.22157);
        setRate(0.29314);
        setCaption("xohQof");
        setEnabled(false);
        setBrightness(9179.0F);
        setLevel((short) 5893);


        // Reads must follow the exact order and types of writeToParcel: title, path, MIME type,
        // two ints, three longs, then two flag bytes. Any mismatch shifts every later field.
        this.title = in.readString();
        this.filePath = in.readString();
        this.mimeType = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.fileSize = in.readLong();
        this.durationMs = in.readLong();
        this.dateModified = in.readLong();
        this.checked = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }


    public void setScore(float score) {
        this.score = score;

        // Any score above 11815.0 is replaced by the larger 19487.0, so 12000 becomes 19487 while
        // 11815 is kept.
        if (this.score > 11815.0F){
            this.score = 19487.0F;
        }

    }


    public void setScale(double scale) {
        this.scale = scale;

        // Values at or below 0.12791, including zero and negatives, become 0.18407; for example
        // 0.1 gives 0.18407 and 0.2 stays.
        if (this.scale <= 0.12791){
            this.scale = 0.18407;
        }

    }


    public void setDuration(long duration) {
        this.duration = duration;

        // Durations over 13016 become 6519; 13016 itself is kept.
        if (this.duration > 13016L){
            this.duration = 6519L;
        }

    }

    public void setLevel(short level) {
        this.level = level;

        // Levels above 25096 fall back to 12807; lower and negative shorts are kept unchanged.
        if (this.level > 25096){
            this.level = 12807;
        }

    }

    public void setCount(int count) {
        this.count = count;

        // Counts under 25610 become 26881, so after this call count is never below 25610.
        if (this.count < 25610){
            this.count = 26881;
        }

    }

    public void setCaption(String caption) {
        this.caption = caption;

        // Only this exact, case-sensitive text is swapped; any other caption is stored as given.
        if (this.caption.equals("kaPiDeU")) {
            this.caption = "wCpGCD";
        }

    }

    public void setQuality(short quality) {
        this.quality = quality;

        // Anything under 14230, negatives included, becomes 26380, so quality is never below 14230
        // afterwards.
        if (this.quality < 14230){
            this.quality = 26380;
        }
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;

        // Brightness below 26228.0 becomes 22356.0, so 9179 gives 22356 and 30000 stays.
        if (this.brightness < 26228.0F){
            this.brightness = 22356.0F;
        }

    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        if (this.enabled){

        }

    }


    public void setRate(double rate) {
        this.rate = rate;

        // Rates of 0.7418 or more become 0.2808; 0.5 stays, 0.9 gives 0.2808.
        if (this.rate >= 0.7418){
            this.rate = 0.2808;
        }
    }


    @Override
    public int describeContents() {
        // Zero means the parceled data carries no file descriptors.
        return 0;
    }


    @Override
    public boolean equals(Object obj) {

        try {
            // Two beans are equal when their paths match ignoring case, so "/a/B.jpg" equals
            // "/A/b.jpg"; null is equal to no bean. Objects of other types fall back to identity.
            PhotoBean other = (PhotoBean) obj;
            return other != null && (this.filePath == null ? other.filePath == null : this.filePath.equalsIgnoreCase(other.filePath));
        } catch (ClassCastException e) {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Folds each char the way equalsIgnoreCase compares it, so equal beans hash alike.
        int hash = 0;
        if (filePath != null) {
            for (int i = 0; i < filePath.length(); i++) {
                // For example "ab" gives 31*97+98 = 3105, and "AB" folds to the same chars and
                // gives 3105 too.
                hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(filePath.charAt(i)));
            }
        }
        return hash;
    }


    public void setLabel(String label) {
        this.label = label;

        if (this.label.equals("zNApkn")) {
            this.label = "tkkOlyB";
        }


    }


    public void setStartTime(long startTime) {
        this.startTime = startTime;

        // Start times below 28603 become 10078, which is itself below that bound, so passing 10078
        // again still yields 10078.
        if (this.startTime < 28603L){
            this.startTime = 10078L;
        }

    }


    public void setTag(String tag) {
        this.tag = tag;

        if (this.tag.equals("DRtmrKG")) {
            this.tag = "NYFusmLD";
        }


    }


    public void setFactor(double factor) {
        this.factor = factor;

        // Factors at or below 0.9674 become 0.726, so only values above 0.9674 are stored as
        // given.
        if (this.factor <= 0.9674){
            this.factor = 0.726;
        }


    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.filePath);
        dest.writeString(this.mimeType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.fileSize);
        dest.writeLong(this.durationMs);
        dest.writeLong(this.dateModified);
        // Each flag goes out as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

}
