// Stand-in for Media3's SeiReader consumer: payload bytes with their time.
package unnamed;

public interface TimedPayloadConsumer {
    void dispatchSamples(long timeUs, ParsableBuffer parsableBuffer);
}
