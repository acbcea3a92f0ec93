/*
 * Holds the three classes of a decode chain together with its decoders and the transcoder that
 * turns their resource type into the final type. Every field is final, so a path does not change
 * after construction. The generics tie each decoder's input and output to the data and resource
 * classes.
 */
package unnamed;

import java.util.List;

/** Decoders from one data class to one resource class, and the transcoder after them. */
public class DecodePath<DataType, ResourceType, Transcode> {
    public final Class<DataType> dataClass;
    public final Class<ResourceType> resourceClass;
    public final Class<Transcode> transcodeClass;
    /**
     * The wildcard accepts a list typed with any decoder subtype.
     */
    public final List<? extends ResourceDecoder<DataType, ResourceType>> decoders;
    public final ResourceTranscoder<ResourceType, Transcode> transcoder;
    public final Object listPool;

    public DecodePath(Class<DataType> dataClass, Class<ResourceType> resourceClass, Class<Transcode> transcodeClass,
                      List<? extends ResourceDecoder<DataType, ResourceType>> decoders,
                      ResourceTranscoder<ResourceType, Transcode> transcoder, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.listPool = listPool;
    }
}
