/*
 * Callbacks for a ready buffer's output wiring and for parsed stream events.
 */
package unnamed;

public interface DecoderCallback {
    void onBufferReady(TimestampShifter timestampShifter, OutputSink output, TrackIdSource trackIds);

    void onStreamEvent(ParsableBuffer parsableBuffer);
}
