/*
 * Bundles many unrelated callback implementations into one class: each instance stores an integer
 * kind and a target object, and each method casts target to the type it needs, so a method may be
 * called only on an instance built around that type. The largest part parses Matroska content for
 * an EbmlReader. onElementStart prepares per-element state, setElementValue checks integer element
 * values or stores them on the reader or its current track, and parseBlock reads binary elements,
 * including block headers with their lacing, and writes samples out. Other methods forward media
 * events through an event dispatcher's handler, build view models from an initializer array, log
 * profile-install results, turn parcels into media browser items, and route navigation menu taps
 * to a host activity. The constructors pick the kind and build the matching target.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.media.browse.MediaBrowser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.service.media.MediaBrowserService;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.Surface;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.media3.common.ParserException;
import androidx.navigation.NavOptions;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.melrerix.app.NavHostActivity;
import com.melrerix.app.R;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one of several callback implementations; {@code kind} tells which one and
 * {@code target} is the object it works on.
 */
public final class TaggedWrapper implements Releasable, Teardownable, MenuBuilder.Callback, ViewModelFactory, ResultCallback, EventListener, EbmlElementListener, TaskCallback {
    /**
     * Set once at construction. onMenuItemSelected reads it to choose a path: 19 handles a
     * navigation bar, and any other value handles a navigation drawer. The other methods rely only
     * on the runtime type of target.
     */
    public final int kind;
    /**
     * Not final, and untyped; every method casts it to the type it expects, so a mismatch surfaces
     * as a ClassCastException at the first call.
     */
    public Object target;

    /**
     * Stores both values as given, with no check that target suits the kind; the caller must pair
     * them correctly.
     */
    public TaggedWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void handleMenuOpen(MenuBuilder menu) {
    }

    private void handleMenuClose(MenuBuilder menu) {
    }

    /**
     * Only for an instance built by the InputStream constructor, whose target is the buffered
     * stream.
     */
    @Override
    public void release() {
        ((com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream) target).release();
    }

    /**
     * Runs every initializer whose class equals modelClass, not just one, so earlier matches still
     * execute for their side effects. A later match that yields a non-ViewModel overwrites an
     * earlier good result with null. Example: entries for A, B, A; create(A) invokes the first and
     * third and returns the third's result, or throws if that result is not a ViewModel.
     */
    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        ViewModelInitializer[] initializers = (ViewModelInitializer[]) this.target;
        ViewModel viewModel = null;
        // The last initializer registered for the class wins.
        for (ViewModelInitializer initializer : initializers) {
            // Intrinsics.areEqual is a null-safe equals, so an entry with a null class simply
            // never matches.
            if (Intrinsics.areEqual(initializer.clazz, modelClass)) {
                Object created = initializer.initializer.invoke(extras);
                if (created instanceof ViewModel) {
                    viewModel = (ViewModel) created;
                } else {
                    // Clearing here means only the final matching entry decides the outcome.
                    viewModel = null;
                }
            }
        }

        // Thrown both when nothing matched and when the last match produced no ViewModel; the
        // message does not tell these cases apart.
        if (viewModel == null) {
            throw new IllegalArgumentException(("No initializer set for given class " +
                    modelClass.getName()));
        } else return viewModel;
    }

    @Override
    public ViewModel createWithoutExtras(Class modelClass) {
        // This factory works only through create with CreationExtras; this overload rejects every
        // call.
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    /**
     * The session's own callback is notified with the session itself, not with the source argument
     * that raised the request.
     */
    @Override
    public void onContinueLoadingRequested(StateHolder source) {
        PlaybackSession session = (PlaybackSession) target;

        session.callback.onContinueLoadingRequested(session);
    }

    /**
     * Rewinds to the mark set in the InputStream constructor and returns the same stream object,
     * so the caller can read again from the start. reset throws IOException when the mark can no
     * longer be honoured, for example after more than the 5,242,880-byte mark limit has been read.
     */
    @Override
    public Object reuse() throws IOException {
        com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream bufferedStream =
                (com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream) target;
        bufferedStream.reset();

        return bufferedStream;
    }

    /**
     * Does nothing until the renderer has a display surface. With a surface, it queues a redraw
     * event and marks the first frame as rendered.
     */
    @Override
    public void notifyRender() {
        VideoRenderer renderer = (VideoRenderer) target;

        Surface surface = renderer.displaySurface;
        if (surface != null) {
            EventDispatcher eventDispatcher = renderer.eventDispatcher;
            Handler eventHandler = eventDispatcher.handler;
            if (eventHandler != null) {
                // The timestamp is taken now, when the task is posted, not later when the handler
                // runs it.
                eventHandler.post(new SurfaceRedrawTask(eventDispatcher, surface, SystemClock.elapsedRealtime()));
            }
            // Set even when the dispatcher has no handler, so the event can be lost while the
            // state still advances.
            renderer.renderedFirstFrame = true;
        }
    }

    /**
     * Maps a profile-install result code to its name, logs the failure codes, and hands every code
     * to the receiver.
     */
    @Override
    public void onResult(int resultCode, Serializable data) {
        String message;
        switch (resultCode) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                // Codes 9, 0 and any unlisted value get an empty message; none of them reach the
                // log below.
                message = "";
                break;
        }
        // Only these three codes are logged. For them, data must be a Throwable or null, because
        // it is cast before logging.
        if (resultCode == 6
                || resultCode == 7
                || resultCode == 8
        ) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ProfileInstallReceiver receiver = (ProfileInstallReceiver) target;
        // Recorded for every code, including those with no name.
        receiver.setResultCode(resultCode);
    }

    /**
     * Acts only while a display surface is attached; without one, the dropped-buffer counters stay
     * untouched.
     */
    @Override
    public void refreshSurface() {
        VideoRenderer renderer = (VideoRenderer) target;
        if (renderer.displaySurface != null) {
            renderer.updateDroppedBufferCounters(0, 1);
        }
    }

    /**
     * A disabled definition is dropped, not recorded as disabled; the buffer only ever receives
     * enabled values.
     */
    public void applyIfEnabled(int definition, boolean enabled) {
        CounterBuffer buffer = (CounterBuffer) target;
        if (enabled) {
            buffer.add(definition);
        }
    }

    /**
     * Handles elements whose content is binary. For the block ids 161 and 163, blockState drives a
     * resumable sequence: 0 means the track number is still to be read, 1 means the header is
     * pending, and 2 means samples are being written. These fields live on the reader, so steps
     * already done for the current block are not repeated when the method is entered again.
     */
    public void parseBlock(int id, int contentSize, ExtractorInput input) throws IOException {
        EbmlReader reader = (EbmlReader) target;
        // Tracks are keyed by the track number read from each block.
        SparseArray tracks = reader.tracks;
        // Ids are Matroska element ids.
        switch (id) {
            case 161:
            case 163:
                ParsableBuffer scratch = reader.scratch;
                if (reader.blockState == 0) {
                    // A block starts with the track number as a varint.
                    reader.blockTrackNumber = (int) reader.varintReader.readUnsignedVarint(input, false, true, 8);
                    reader.blockTrackNumberLength = reader.varintReader.lastLength;
                    // The sentinel one above Long.MIN_VALUE marks the duration as unknown, so a
                    // value from the previous block does not carry over.
                    reader.blockDurationUs = -9223372036854775807L;
                    reader.blockState = 1;
                    // Empties scratch so the header bytes read next land at index 0 onward, which
                    // the offsets below rely on.
                    scratch.reset(0);
                }

                // The lookup uses the number just read, or the one saved on the reader when the
                // call resumes in state 1.
                TrackFormat track = (TrackFormat) tracks.get(reader.blockTrackNumber);

                if (track == null) {
                    // This is an unknown track.
                    input.skipFully(contentSize - reader.blockTrackNumberLength);
                    reader.blockState = 0;
                    return;
                }
                if (reader.blockState == 1) {
                    // The three bytes are a 2-byte signed timecode followed by a flags byte, as
                    // read further down.
                    reader.readScratch(input, 3);

                    // Bits 1 and 2 of the flags byte pick the lacing: 0 none, 1 Xiph, 2 fixed and
                    // 3 EBML. Example: flags 0x06 gives (0x06 >> 1) = 3.
                    final int lacingId = (scratch.data[2] & 0x06) >> 1;
                    if (lacingId == 0) {
                        // No lacing, single sample.
                        reader.blockSampleCount = 1;
                        int[] sizes = reader.blockSampleSizes;
                        // sizes.length < 1 only holds for an empty array; a null array is created
                        // at size 1.
                        if (sizes == null) {
                            sizes = new int[1];
                        } else if (sizes.length < 1) {
                            sizes = new int[Math.max(sizes.length * 2, 1)];
                        }
                        reader.blockSampleSizes = sizes;
                        // Example: content 100 with a 1-byte track number leaves 100 - 1 - 3 = 96
                        // bytes for the single sample.
                        sizes[0] = contentSize - reader.blockTrackNumberLength - 3;
                    } else {
                        // The fourth header byte holds the number of laced samples minus one.
                        reader.readScratch(input, 4);
                        // Example: a fourth byte of 2 means 3 laced samples.
                        int sampleCount = (scratch.data[3] & 0xFF) + 1;
                        reader.blockSampleCount = sampleCount;
                        int[] sizes = reader.blockSampleSizes;
                        if (sizes == null) {
                            sizes = new int[sampleCount];
                        } else if (sizes.length < sampleCount) {
                            // Grows to at least double the old length to avoid repeated
                            // reallocations. Old contents are not copied, which is harmless
                            // because every slot up to sampleCount is written below.
                            sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                        }
                        reader.blockSampleSizes = sizes;
                        int headerSize = 4;
                        if (lacingId == 2) {
                            // Fixed size.
                            final int samplesSize = (contentSize - reader.blockTrackNumberLength - headerSize) / reader.blockSampleCount;
                            Arrays.fill(sizes, 0, reader.blockSampleCount, samplesSize);
                        } else if (lacingId == 1) {
                            // Xiph lacing.
                            int totalSamplesSize = 0;
                            // Each size except the last is a run of bytes added together until a
                            // byte below 255 ends it. Example: 255, 255, 10 gives 520 and uses 3
                            // header bytes.
                            for (int sampleIndex = 0; sampleIndex < reader.blockSampleCount - 1; sampleIndex++) {
                                reader.blockSampleSizes[sampleIndex] = 0;
                                int lacingByte;
                                do {
                                    // Passes the running header size plus one so scratch holds
                                    // exactly one more byte at index headerSize.
                                    reader.readScratch(input, headerSize + 1);
                                    lacingByte = scratch.data[headerSize] & 0xFF;
                                    headerSize++;
                                    reader.blockSampleSizes[sampleIndex] += lacingByte;
                                } while (lacingByte == 0xFF);
                                totalSamplesSize += reader.blockSampleSizes[sampleIndex];
                            }
                            // The last sample takes whatever content remains after the track
                            // number, the header and the other sample sizes.
                            reader.blockSampleSizes[reader.blockSampleCount - 1] =
                                    contentSize - reader.blockTrackNumberLength - headerSize - totalSamplesSize;
                        } else if (lacingId == 3) {
                            // EBML lacing.
                            int totalSamplesSize = 0;
                            // Each size except the last is an EBML varint: the first is absolute,
                            // and the later ones are stored as signed differences.
                            for (int sampleIndex = 0; sampleIndex < reader.blockSampleCount - 1; sampleIndex++) {
                                reader.blockSampleSizes[sampleIndex] = 0;

                                // Read the first byte of the varint to determine its length.
                                final int readPosition = headerSize;
                                headerSize++;
                                reader.readScratch(input, headerSize);

                                // A zero first byte has no length-marker bit, so the varint length
                                // cannot be determined.
                                if (scratch.data[readPosition] == 0) {
                                    throw ParserException.createForMalformedContainer("No valid varint length mask found", null);
                                }

                                long readValue = 0;

                                // Value length is position of the '1' varint marker.
                                for (int j = 0; j < 8; j++) {
                                    // The first set bit, counted from the top as j, gives a varint
                                    // of j + 1 bytes. Example: 0x40 has its marker at j = 1,
                                    // making a 2-byte value.
                                    final int lengthMask = 1 << (7 - j);
                                    if ((scratch.data[readPosition] & lengthMask) != 0) {
                                        final int end = headerSize + j;
                                        // Extends scratch to hold the j extra bytes after the
                                        // first one.
                                        reader.readScratch(input, end);

                                        // Removes the marker bit so only the value bits of the
                                        // first byte remain.
                                        readValue = scratch.data[readPosition] & 0xFF & ~lengthMask;
                                        for (int position = headerSize; position < end; position++) {
                                            readValue <<= 8;
                                            readValue |= scratch.data[position] & 0xFF;
                                        }

                                        // Values after the first are signed differences to the previous size.
                                        if (sampleIndex > 0) {
                                            // Subtracting the bias 2^(7j+6) - 1 makes the value
                                            // signed. Example for one byte (bias 63): 0xC0 gives
                                            // 64 - 63 = +1, and 0xBE gives 62 - 63 = -1.
                                            readValue -= (1L << (7 * j + 6)) - 1;
                                        }
                                        headerSize = end;
                                        break;
                                    }
                                }

                                // Checked while still a long, so the narrowing cast below cannot
                                // wrap a large or malformed value.
                                if (readValue < Integer.MIN_VALUE || readValue > Integer.MAX_VALUE) {
                                    throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null);
                                }

                                int lacingValue = (int) readValue;
                                // Later sizes are the previous size plus the difference. Example:
                                // 500, then -20, gives sizes 500 and 480.
                                reader.blockSampleSizes[sampleIndex] = sampleIndex == 0
                                        ? lacingValue
                                        : reader.blockSampleSizes[sampleIndex - 1] + lacingValue;
                                totalSamplesSize += reader.blockSampleSizes[sampleIndex];
                            }
                            // As with Xiph lacing, the last sample gets the remaining bytes.
                            reader.blockSampleSizes[reader.blockSampleCount - 1] =
                                    contentSize - reader.blockTrackNumberLength - headerSize - totalSamplesSize;
                        } else {
                            // Invalid lacing value.
                            throw ParserException.createForMalformedContainer("Unexpected lacing value: " + lacingId, null);
                        }
                    }

                    // The header was completely parsed.

                    byte[] buffer = scratch.data;
                    // buffer[0] is a signed byte, so the timecode is sign-extended. Example: bytes
                    // 0xFF, 0xFE give -2.
                    final int timecode = (buffer[0] << 8) | (buffer[1] & 0xFF);
                    // The block time is an offset from the cluster timecode; both are converted to
                    // microseconds.
                    reader.blockTimeUs = reader.clusterTimecodeUs + reader.scaleTimecodeToUs(timecode);

                    // Every sample of a type-2 track counts as a keyframe. Otherwise only id 163
                    // can carry the keyframe bit, the top bit of the flags byte, so id 161 blocks
                    // on other tracks get flags 0 here.
                    final boolean isKeyframe = track.type == 2 || (id == 163 && (buffer[2] & 0x80) == 0x80);
                    reader.blockFlags = isKeyframe ? 1 : 0;
                    // State 2 lets a re-entered call skip straight to writing samples.
                    reader.blockState = 2;
                    reader.blockSampleIndex = 0;
                }
                if (id == 163) {
                    // Each sample of a SimpleBlock is written out as soon as it is read.
                    while (reader.blockSampleIndex < reader.blockSampleCount) {
                        // The index advances only after the sample is committed, so a resumed call
                        // continues at the unfinished sample.
                        final int size = reader.writeSampleData(input, track, reader.blockSampleSizes[reader.blockSampleIndex], false);
                        // Laced samples are spaced by the track's default duration. Example: index
                        // 2 with 20,000,000 ns gives blockTimeUs + 40,000 µs.
                        final long timeUs = reader.blockTimeUs + reader.blockSampleIndex * track.defaultSampleDurationNs / 1000;
                        reader.commitSampleToOutput(track, timeUs, reader.blockFlags, size, 0);
                        reader.blockSampleIndex++;
                    }
                    // Back to state 0 so the next block begins by reading its track number.
                    reader.blockState = 0;
                } else {
                    // The samples of a Block are read here without being committed.
                    while (reader.blockSampleIndex < reader.blockSampleCount) {
                        // The written size replaces the header size in the array, and nothing is
                        // committed here. blockState stays 2, which case 165 requires before it
                        // keeps additional data.
                        reader.blockSampleSizes[reader.blockSampleIndex] =
                                reader.writeSampleData(input, track, reader.blockSampleSizes[reader.blockSampleIndex], true);
                        reader.blockSampleIndex++;
                    }
                }
                break;
            case 165:
                // Additional data is considered only while a Block is held in state 2.
                if (reader.blockState == 2) {
                    TrackFormat blockTrack = (TrackFormat) tracks.get(reader.blockTrackNumber);
                    // Kept only for additional id 4 on a track whose codec id is "V_VP9"; any
                    // other combination is skipped.
                    if (reader.blockAdditionalId == 4 && "V_VP9".equals(blockTrack.codecId)) {
                        ParsableBuffer additionalData = reader.blockAdditionalData;
                        // Sizes the buffer to the content before filling it.
                        additionalData.reset(contentSize);
                        input.readFully(additionalData.data, 0, contentSize, false);
                    } else {
                        // Unhandled BlockAdditional.
                        input.skipFully(contentSize);
                    }
                }
                break;
            case 16877:
                // assertInTrackEntry requires a current track, which onElementStart creates for id
                // 174.
                reader.assertInTrackEntry(id);
                TrackFormat trackFormat = reader.currentTrack;
                // Only the 'dvcC' and 'dvvC' block addition types keep their data.
                if (trackFormat.blockAddIdType != 1685485123 && trackFormat.blockAddIdType != 1685480259) {
                    input.skipFully(contentSize);
                } else {
                    trackFormat.dolbyVisionConfigBytes = new byte[contentSize];
                    input.readFully(trackFormat.dolbyVisionConfigBytes, 0, contentSize, false);
                }
                break;
            case 16981:
                reader.assertInTrackEntry(id);
                // The bytes are stored as a whole and replace any earlier value.
                reader.currentTrack.sampleStrippedBytes = new byte[contentSize];
                input.readFully(reader.currentTrack.sampleStrippedBytes, 0, contentSize, false);
                break;
            case 18402:
                final byte[] encryptionKeyId = new byte[contentSize];
                input.readFully(encryptionKeyId, 0, contentSize, false);
                reader.assertInTrackEntry(id);
                reader.currentTrack.cryptoData = new SchemeData(1, 0, 0, encryptionKeyId);
                break;
            case 21419:
                // The id is right-aligned in a 4-byte buffer and read as an unsigned big-endian
                // int. Example: 2 bytes 0x12 0x34 land at indexes 2 and 3 and read as 0x1234. The
                // content must be at most 4 bytes.
                ParsableBuffer seekEntryIdBytes = reader.seekEntryIdBytes;
                // Zeroing clears bytes left over from a longer earlier id, which would otherwise
                // sit in the leading positions.
                Arrays.fill(seekEntryIdBytes.data, (byte) 0);

                input.readFully(seekEntryIdBytes.data, 4 - contentSize, contentSize, false);
                seekEntryIdBytes.setPosition(0);
                reader.seekEntryId = (int) seekEntryIdBytes.readUnsignedInt();
                break;
            case 25506:
                reader.assertInTrackEntry(id);
                reader.currentTrack.codecPrivate = new byte[contentSize];
                input.readFully(reader.currentTrack.codecPrivate, 0, contentSize, false);
                break;
            case 30322:
                reader.assertInTrackEntry(id);
                reader.currentTrack.projectionData = new byte[contentSize];
                input.readFully(reader.currentTrack.projectionData, 0, contentSize, false);
                break;
            default:
                // Only the ids listed here have binary content handled by this method.
                throw ParserException.createForMalformedContainer("Unexpected id: " + id, null);
        }
    }

    /**
     * Synchronized on this wrapper. The target must be the set built by the kind-29 constructor,
     * and a null route is rejected before any removal.
     */
    public synchronized void removeRoute(Route route) {
        Intrinsics.checkNotNull(route, "route");

        ((LinkedHashSet) target).remove(route);
    }

    /**
     * Handles elements with integer values: encoding and version ids throw unless they hold the
     * one supported value, and the rest are stored on the reader or on its current track.
     */
    public void setElementValue(int id, long value) throws ParserException {
        EbmlReader reader = (EbmlReader) target;

        // Ids are Matroska element ids; other ids are ignored.
        switch (id) {
            case 20529:
                // Throws for any value other than 0.
                if (value != 0) {
                    throw ParserException.createForMalformedContainer("ContentEncodingOrder " + value + " not supported", null);
                }
                break;
            case 20530:
                if (value != 1) {
                    throw ParserException.createForMalformedContainer("ContentEncodingScope " + value + " not supported", null);
                }
                break;
            case 131:
                reader.assertInTrackEntry(id);
                reader.currentTrack.type = (int) value;
                break;
            case 136:
                reader.assertInTrackEntry(id);
                reader.currentTrack.flagDefault = value == 1;
                break;
            case 155:
                // Converted from timecode units to microseconds on arrival.
                reader.blockDurationUs = reader.scaleTimecodeToUs(value);
                break;
            case 159:
                reader.assertInTrackEntry(id);
                reader.currentTrack.channelCount = (int) value;
                break;
            case 176:
                reader.assertInTrackEntry(id);
                reader.currentTrack.width = (int) value;
                break;
            case 179:
                reader.assertInCues(id);
                // assertInCues requires the cue lists that onElementStart creates for id
                // 475249515.
                reader.cueTimesUs.add(reader.scaleTimecodeToUs(value));
                break;
            case 186:
                reader.assertInTrackEntry(id);
                reader.currentTrack.height = (int) value;
                break;
            case 215:
                reader.assertInTrackEntry(id);
                reader.currentTrack.number = (int) value;
                break;
            case 231:
                // Becomes the base for every later block time in parseBlock.
                reader.clusterTimecodeUs = reader.scaleTimecodeToUs(value);
                break;
            case 238:
                // parseBlock's case 165 reads this to decide whether to keep additional data.
                reader.blockAdditionalId = (int) value;
                break;
            case 241:
                // Only the first cluster position of a cue point is kept.
                if (!reader.seenClusterPositionForCurrentCuePoint) {
                    reader.assertInCues(id);
                    reader.cueClusterPositions.add(value);
                    reader.seenClusterPositionForCurrentCuePoint = true;
                }
                break;
            case 251:
                // Reset to false at each id 160 start in onElementStart.
                reader.blockHasReferenceBlock = true;
                break;
            case 16871:
                reader.assertInTrackEntry(id);
                reader.currentTrack.blockAddIdType = (int) value;
                break;
            case 16980:
                if (value != 3) {
                    throw ParserException.createForMalformedContainer("ContentCompAlgo " + value + " not supported", null);
                }
                break;
            case 17029:
                // Only DocTypeReadVersion 1 and 2 are supported.
                if (value < 1 || value > 2) {
                    throw ParserException.createForMalformedContainer("DocTypeReadVersion " + value + " not supported", null);
                }
                break;
            case 17143:
                // Only EBMLReadVersion 1 is supported.
                if (value != 1) {
                    throw ParserException.createForMalformedContainer("EBMLReadVersion " + value + " not supported", null);
                }
                break;
            case 18401:
                if (value != 5) {
                    throw ParserException.createForMalformedContainer("ContentEncAlgo " + value + " not supported", null);
                }
                break;
            case 18408:
                if (value != 1) {
                    throw ParserException.createForMalformedContainer("AESSettingsCipherMode " + value + " not supported", null);
                }
                break;
            case 21420:
                // Stored as an absolute position. Example: segment content at 4,000 and a value of
                // 1,200 give 5,200.
                reader.seekEntryPosition = value + reader.segmentContentPosition;
                break;
            case 21432:
                reader.assertInTrackEntry(id);
                // Maps 0→0, 1→2, 3→1 and 15→3. Other values leave the field at the -1 set when the
                // track started.
                switch ((int) value) {
                    case 0:
                        reader.currentTrack.stereoMode = 0;
                        break;
                    case 1:
                        reader.currentTrack.stereoMode = 2;
                        break;
                    case 3:
                        reader.currentTrack.stereoMode = 1;
                        break;
                    case 15:
                        reader.currentTrack.stereoMode = 3;
                        break;
                    default:
                        break;
                }
                break;
            case 21680:
                reader.assertInTrackEntry(id);
                reader.currentTrack.displayWidth = (int) value;
                break;
            case 21682:
                reader.assertInTrackEntry(id);
                reader.currentTrack.displayUnit = (int) value;
                break;
            case 21690:
                reader.assertInTrackEntry(id);
                reader.currentTrack.displayHeight = (int) value;
                break;
            case 21930:
                reader.assertInTrackEntry(id);
                reader.currentTrack.flagForced = value == 1;
                break;
            case 21938:
                reader.assertInTrackEntry(id);
                reader.currentTrack.hasColorInfo = true;
                // Setting a bit depth also marks the track as having color info.
                reader.currentTrack.bitsPerChannel = (int) value;
                break;
            case 21998:
                reader.assertInTrackEntry(id);
                reader.currentTrack.maxBlockAdditionId = (int) value;
                break;
            case 22186:
                reader.assertInTrackEntry(id);
                reader.currentTrack.codecDelayNs = value;
                break;
            case 22203:
                reader.assertInTrackEntry(id);
                reader.currentTrack.seekPreRollNs = value;
                break;
            case 25188:
                reader.assertInTrackEntry(id);
                reader.currentTrack.audioBitDepth = (int) value;
                break;
            case 30114:
                reader.blockGroupDiscardPaddingNs = value;
                break;
            case 30321:
                reader.assertInTrackEntry(id);
                // Values 0 to 3 are copied as they are; any other value keeps the -1 set when the
                // track started.
                switch ((int) value) {
                    case 0:
                        reader.currentTrack.projectionType = 0;
                        break;
                    case 1:
                        reader.currentTrack.projectionType = 1;
                        break;
                    case 2:
                        reader.currentTrack.projectionType = 2;
                        break;
                    case 3:
                        reader.currentTrack.projectionType = 3;
                        break;
                    default:
                        break;
                }
                break;
            case 2352003:
                reader.assertInTrackEntry(id);
                // Narrowed to int; parseBlock uses it to space laced sample times.
                reader.currentTrack.defaultSampleDurationNs = (int) value;
                break;
            case 2807729:
                // Values already converted before this point keep the scale in effect when they
                // arrived.
                reader.timecodeScale = value;
                break;
            case 21945:
                reader.assertInTrackEntry(id);
                // The mapping swaps the codes: 1→2 and 2→1. Other values keep -1.
                switch ((int) value) {
                    case 1:
                        reader.currentTrack.colorRange = 2;
                        break;
                    case 2:
                        reader.currentTrack.colorRange = 1;
                        break;
                    default:
                        break;
                }
                break;
            case 21946: {
                reader.assertInTrackEntry(id);
                int colorTransfer = ValueMapper.colorTransferFromIso((int) value);
                // An unmapped value (-1) leaves the earlier color transfer in place.
                if (colorTransfer != -1) {
                    reader.currentTrack.colorTransfer = colorTransfer;
                }
                break;
            }
            case 21947: {
                reader.assertInTrackEntry(id);
                // The track is marked as having color info even when the value cannot be mapped.
                reader.currentTrack.hasColorInfo = true;
                int colorSpace = ValueMapper.colorSpaceFromIso((int) value);
                if (colorSpace != -1) {
                    reader.currentTrack.colorSpace = colorSpace;
                }
                break;
            }
            case 21948:
                reader.assertInTrackEntry(id);
                reader.currentTrack.maxContentLuminance = (int) value;
                break;
            case 21949:
                reader.assertInTrackEntry(id);
                reader.currentTrack.maxFrameAverageLuminance = (int) value;
                break;
            default:
                break;
        }
    }

    /**
     * The error is always logged first; the event is posted only if the dispatcher has a handler.
     */
    public void onAudioSinkError(Exception error) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", error);
        AudioRendererHost renderer = (AudioRendererHost) target;

        EventDispatcher eventDispatcher = renderer.eventDispatcher;
        Handler eventHandler = eventDispatcher.handler;
        if (eventHandler != null) {
            eventHandler.post(new AudioErrorTask(eventDispatcher, error, 1));
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        switch (kind) {

        }
    }

    /**
     * Only the call that brings the pending count down to zero or below continues. It then gathers
     * the track groups of all periods, in period order, into one array and reports the session as
     * prepared. Example: periods with 2 and 3 groups give 5 groups, with indexes 0 and 1 taken
     * from the first period.
     */
    public void onAllLoaded() {
        PlaybackSession session = (PlaybackSession) target;

        if (--session.childrenPendingPreparation > 0) {
            return;
        }

        // The first pass only counts groups, so the array allocated below is filled exactly by the
        // second pass.
        int trackGroupCount = 0;
        for (TrackRenderer renderer : session.periods) {
            renderer.assertPrepared();
            trackGroupCount += renderer.trackGroups.length;
        }
        TrackGroup[] trackGroups = new TrackGroup[trackGroupCount];
        int trackGroupIndex = 0;
        for (TrackRenderer renderer : session.periods) {
            renderer.assertPrepared();
            int rendererTrackGroupCount = renderer.trackGroups.length;
            for (int i = 0; i < rendererTrackGroupCount; i++) {
                renderer.assertPrepared();
                trackGroups[trackGroupIndex++] = renderer.trackGroups.get(i);
            }
        }
        session.trackGroups = new TrackGroupArray(trackGroups);
        session.callback.onPrepared(session);
    }

    /**
     * Each parcel is rewound before it is read and recycled afterwards, so a caller must not use
     * it again. An item that is neither a List nor a Parcel, including null, sends a null result.
     */
    public void sendResult(Object item) {
        MediaBrowserService.Result result = (MediaBrowserService.Result) target;

        if (item instanceof List) {
            List<Parcel> parcelList = (List<Parcel>) item;

            List<MediaBrowser.MediaItem> results = null;
            if (parcelList != null) {
                results = new ArrayList<>(parcelList.size());
                for (Parcel itemPc : (List<Parcel>) item) {
                    // Rewinding is needed because the parcel's read position may sit at the end of
                    // the written data.
                    itemPc.setDataPosition(0);
                    results.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(itemPc));
                    itemPc.recycle();
                }
            }
            result.sendResult(results);
        } else if (item instanceof Parcel) {
            Parcel parcel = (Parcel) item;
            parcel.setDataPosition(0);
            result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        } else {
            result.sendResult(null);
        }
    }

    /**
     * Kind 19 handles a navigation bar; any other kind handles a navigation drawer.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        switch (kind) {
            case 19:
                com.google.android.material.navigation.NavigationBarView navigationBarView =
                        (com.google.android.material.navigation.NavigationBarView) target;
                boolean valid = true;
                // Reselecting the current item while a reselect listener is set returns true and
                // does nothing else here.
                if (navigationBarView.reselectedListener != null && item.getItemId() == navigationBarView.getSelectedItemId()) {
                    SelectionListener reselectListener = (SelectionListener) navigationBarView.reselectedListener;
                    int i = NavHostActivity.NONE;
                } else {
                    NavigationBarView.OnItemSelectedListener navigationBarMenuItemListener = navigationBarView.selectedListener;
                    if (navigationBarMenuItemListener != null) {
                        NavigationHost bottomNavigationView = (NavigationHost) navigationBarMenuItemListener;
                        int i = NavHostActivity.NONE;
                        NavHostActivity mainActivity = bottomNavigationView.activity;
                        if (!mainActivity.navigateTo(item.getItemId())) {
                            return valid;
                        }
                    }
                    // Reached when no listener is set or navigateTo returned true; the method then
                    // returns false.
                    valid = false;
                }
                return valid;
            default:
                NavigationView navigationView = (NavigationView) target;
                boolean valid2 = true;
                NavigationView.OnNavigationItemSelectedListener listener = navigationView.listener;
                // Without a listener the method returns false. With one, the drawers close first;
                // other item ids then return true without further action.
                if (listener != null) {
                    NavigationHost host = (NavigationHost) listener;
                    NavHostActivity mainActivity = host.activity;
                    mainActivity.drawerLayout.closeDrawers(false);
                    if (item.getItemId() == R.id.nav_parental) {
                        // Taps within 350 ms of the last navigation are ignored.
                        long nowPar = SystemClock.uptimeMillis();
                        // lastNavigateTime is updated only for an accepted tap. Example: taps at
                        // 1,000, 1,200 and 1,360 ms are accepted, ignored and accepted.
                        if (nowPar - mainActivity.lastNavigateTime >= 350) {
                            mainActivity.lastNavigateTime = nowPar;
                            boolean hasPinFlow;
                            // Loading and reading pinSet under the gate's lock keeps the two steps
                            // consistent with other holders of the lock.
                            synchronized (ParentalPinGate.LOCK) {
                                ParentalPinGate.load(mainActivity);
                                hasPinFlow = ParentalPinGate.pinSet;
                            }
                            Bundle pinArgs = null;
                            int dest;
                            // Without a stored PIN the user is sent to create one. With a PIN, the
                            // settings open and ask for it before they show anything.
                            if (hasPinFlow) {
                                dest = R.id.parentalSettingsFragment;
                            } else {
                                pinArgs = new Bundle();
                                pinArgs.putString("mode", "create");
                                dest = R.id.parentalPinFragment;
                            }
                            try {
                                // A failure to navigate is ignored, so the tap ends quietly with
                                // the drawer already closed.
                                mainActivity.navController.navigate(dest, pinArgs,
                                        new NavOptions(false, false, -1, false,
                                                false, -1, -1, -1, -1));
                            } catch (IllegalArgumentException ignored) { }
                        }
                    } else if (item.getItemId() == R.id.nav_facebook) {
                        // Opens the page in whatever app handles the link.
                        try {
                            Intent fb = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://www.facebook.example/profile.php?id=100000000000000"));
                            // Needed because the activity is started as a separate task for an
                            // external handler.
                            fb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mainActivity.startActivity(fb);
                        } catch (Exception e) {
                            Toast.makeText(mainActivity, "تعذّر فتح الرابط",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    valid2 = false;
                }
                return valid2;
        }
    }

    @Override
    public ViewModelFactoryProvider newFactory(ConfigContext configContext) {
        return new SimpleFactory((TaggedWrapper) target);
    }

    /**
     * Called when an element with the given id starts in the stream.
     *
     * @param id              The element's id.
     * @param contentPosition The start byte of the element's content.
     * @param contentSize     The byte length of the element's content.
     * @throws ParserException If a parsing error occurs.
     */
    public void onElementStart(int id, long contentPosition, long contentSize)
            throws ParserException {
        EbmlReader reader = (EbmlReader) target;

        // The extractor output must be set before any element is handled.
        Checks.checkNotNull(reader.extractorOutput);
        switch (id) {
            case 160:
                // A new group resets the reference flag and the discard padding so values from the
                // previous group do not carry over.
                reader.blockHasReferenceBlock = false;
                reader.blockGroupDiscardPaddingNs = 0;
                break;
            case 174:
                // Builds a fresh track. -1 marks fields that later values may fill, and the fixed
                // defaults include one channel, 8000 Hz, language "eng" and luminance 1000 and
                // 200.
                TrackFormat track = new TrackFormat();
                track.width = -1;
                track.height = -1;
                track.bitsPerChannel = -1;
                track.displayWidth = -1;
                track.displayHeight = -1;
                track.displayUnit = 0;
                track.projectionType = -1;
                track.projectionPoseYaw = 0.0F;
                track.projectionPosePitch = 0.0F;
                track.projectionPoseRoll = 0.0F;
                track.projectionData = null;
                track.stereoMode = -1;
                track.hasColorInfo = false;
                track.colorSpace = -1;
                track.colorTransfer = -1;
                track.colorRange = -1;
                track.maxContentLuminance = 1000;
                track.maxFrameAverageLuminance = 200;
                track.primaryRChromaticityX = -1.0F;
                track.primaryRChromaticityY = -1.0F;
                track.primaryGChromaticityX = -1.0F;
                track.primaryGChromaticityY = -1.0F;
                track.primaryBChromaticityX = -1.0F;
                track.primaryBChromaticityY = -1.0F;
                track.whitePointChromaticityX = -1.0F;
                track.whitePointChromaticityY = -1.0F;
                track.maxMasteringLuminance = -1.0F;
                track.minMasteringLuminance = -1.0F;
                track.channelCount = 1;
                track.audioBitDepth = -1;
                track.sampleRate = 8000;
                track.codecDelayNs = 0L;
                track.seekPreRollNs = 0L;
                track.flagDefault = true;
                track.language = "eng";
                // Becomes the track that assertInTrackEntry checks and that later ids fill in.
                reader.currentTrack = track;
                break;
            case 187:
                // Lets setElementValue record the first cluster position of the new cue point.
                reader.seenClusterPositionForCurrentCuePoint = false;
                break;
            case 19899:
                // -1 marks both the id and the position as unread for the new seek entry.
                reader.seekEntryId = -1;
                reader.seekEntryPosition = -1;
                break;
            case 20533:
                reader.assertInTrackEntry(id);
                reader.currentTrack.hasContentEncryption = true;
                break;
            case 21968:
                reader.assertInTrackEntry(id);
                reader.currentTrack.hasColorInfo = true;
                break;
            case 408125543:
                // A second Segment at a different position is rejected; seeing the same position
                // again is allowed.
                if (reader.segmentContentPosition != -1L && reader.segmentContentPosition != contentPosition) {
                    throw ParserException.createForMalformedContainer(
                            "Multiple Segment elements not supported", null);
                }
                reader.segmentContentPosition = contentPosition;
                reader.segmentContentSize = contentSize;
                break;
            case 475249515:
                // Fresh cue lists with an initial capacity of 4, replacing any from before.
                reader.cueTimesUs = new ElementBuffer(4, false);
                reader.cueClusterPositions = new ElementBuffer(4, false);
                break;
            case 524531317:
                // The seek map goes out at most once. When seeking for cues is enabled and the
                // cues position is known, only seekForCues is set here.
                if (!reader.sentSeekMap) {
                    if (reader.seekForCuesEnabled && reader.cuesContentPosition != -1L) {
                        // The cues position is known, so the seek map is held back for now.
                        reader.seekForCues = true;
                    } else {
                        this.outputUnseekableMap(reader);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a map built from durationUs alone; sentSeekMap stops later cluster starts from sending
     * it again.
     */
    private void outputUnseekableMap(EbmlReader reader) {
        reader.extractorOutput.seekMap(new SeekMap(reader.durationUs));
        reader.sentSeekMap = true;
    }

    /**
     * Kind 5. The mark with a 5,242,880-byte limit is what lets reuse rewind the stream.
     */
    public TaggedWrapper(InputStream stream, Options options) {
        kind = 5;
        com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream bufferedStream =
                new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(stream, options);
        target = bufferedStream;
        bufferedStream.mark(5242880);
    }

    /**
     * Kind 0. The HashMap copy detaches the map from later changes to source.values and does not
     * keep their iteration order.
     */
    public TaggedWrapper(MapSource source) {
        kind = 0;
        target = Collections.unmodifiableMap(new HashMap<>(source.values));
    }

    public TaggedWrapper(Context context) {
        kind = 6;
        target = new ContextHolder(context);
    }

    /**
     * Kind 18 holds an LruCache, 24 a CounterBuffer and 29 the set used by removeRoute. Kind 25
     * leaves target null, and any other value gets a nested kind-18 wrapper as its target while
     * keeping the given kind.
     */
    public TaggedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                target = new LruCache(500L);
                break;
            case 24:
                target = new CounterBuffer(2);
                break;
            case 25:
                break;
            case 29:
                target = new LinkedHashSet<>();
                break;
            default:
                target = new TaggedWrapper(18);
        }
    }

    /**
     * Kind 3, for create. A null array is rejected here rather than on the first create call.
     */
    public TaggedWrapper(ViewModelInitializer[] initializers) {
        kind = 3;
        Intrinsics.checkNotNull(initializers, "initializers");
        target = initializers;
    }

    /**
     * Kind 4. On API 25 (N_MR1) and above the target is a ContentUriDescriptor; below that it is a
     * FetchWaitCallback built from the same three values.
     */
    public TaggedWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        kind = 4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.target = new ContentUriDescriptor(contentUri, description, linkUri);
        } else {
            this.target = new FetchWaitCallback(contentUri, description, linkUri, 22);
        }
    }
}
