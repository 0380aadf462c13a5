/*
 * Pools subtitle input and output buffers around an abstract decode step. Callers borrow one input
 * buffer at a time, fill it and queue it, then pull output buffers that carry a subtitle built by
 * the subclass. Queued inputs wait in a priority queue ordered by time and arrival. They are
 * decoded only once their time is at or before the position last given to setPositionUs. Each due
 * input runs through decode, shouldDecodeOutput and createSubtitle in that order, and every
 * consumed input goes back to the input pool. Output buffers come back through their own
 * release().
 */
package media.decoder;

import app.dispatch.CallbackDispatcher;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import media.callbacks.ResultListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.Assertions;

/**
 * Base class for {@link SubtitleDecoder} implementations.
 */
public abstract class SimpleDecoder implements SubtitleDecoder {
    /**
     * Starts with ten free input buffers; at most one is lent out at a time.
     */
    public final ArrayDeque availableInputBuffers;
    /**
     * Starts with two free output buffers; once both are out, dequeueOutputBuffer returns null
     * until one is released.
     */
    public final ArrayDeque availableOutputBuffers;
    /**
     * Holds queued inputs in compareTo order, so the earliest non-end-of-stream buffer comes out
     * first.
     */
    public final PriorityQueue queuedInputBuffers;

    public long queueSequence;
    /**
     * Latest position from setPositionUs; queued inputs with a later timeUs are not decoded yet.
     */
    public long outputStartTimeUs;
    public InputBuffer dequeuedInputBuffer;

    public SimpleDecoder() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new InputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // OutputBuffer.release casts the owner's target to SimpleDecoder to find its pool, so
            // each dispatcher is built with this decoder.
            availableOutputBuffers.add(new OutputBuffer(new CallbackDispatcher(this, 16)));
        }
        queuedInputBuffers = new PriorityQueue<>();
    }

    public abstract void decode(InputBuffer inputBuffer);

    public abstract StaticSubtitle createSubtitle();

    public abstract boolean shouldDecodeOutput();

    @Override
    public final SubtitleInputBuffer dequeueInputBuffer() {
        // A second call before queueInputBuffer or flush fails this check.
        Assertions.checkState(dequeuedInputBuffer == null);
        InputBuffer inputBuffer;
        // An empty pool yields null and leaves no buffer marked as lent out.
        if (availableInputBuffers.isEmpty()) {
            inputBuffer = null;
        } else {
            inputBuffer = (InputBuffer) availableInputBuffers.pollFirst();
            dequeuedInputBuffer = inputBuffer;
        }
        return inputBuffer;
    }

    @Override
    public final void queueInputBuffer(SubtitleInputBuffer inputBuffer) {
        // Only the buffer just lent out may be queued; any other buffer fails the argument check.
        Assertions.checkArgument(inputBuffer == dequeuedInputBuffer);
        InputBuffer iInputBuffer = (InputBuffer) inputBuffer;
        // Buffers flagged with Integer.MIN_VALUE go straight back to the pool
        if (iInputBuffer.isDecodeOnly()) {
            iInputBuffer.clear();
            availableInputBuffers.add(iInputBuffer);
        } else {
            // The sequence number breaks ties between equal timeUs values, so arrival order is kept.
            iInputBuffer.sequenceNumber = queueSequence++;
            queuedInputBuffers.add(iInputBuffer);
        }
        dequeuedInputBuffer = null;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        // Without a free output buffer nothing is decoded, so queued inputs keep waiting.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (!queuedInputBuffers.isEmpty()) {
            InputBuffer nextBuffer = (InputBuffer) queuedInputBuffers.peek();
            // Inputs sort by timeUs, so the first one past outputStartTimeUs holds back the rest. For
            // example, with outputStartTimeUs at 3000, a head buffer with timeUs 5000 ends the loop.
            if (nextBuffer.timeUs > outputStartTimeUs) {
                break;
            }
            InputBuffer inputBuffer = (InputBuffer) queuedInputBuffers.poll();
            // Flag 4 marks the end of the stream
            if (inputBuffer.isEndOfStream()) {
                // An end-of-stream input yields an output carrying only that flag, and decode is
                // not called for it.
                SubtitleOutputBuffer outputBuffer = (SubtitleOutputBuffer) availableOutputBuffers.pollFirst();
                outputBuffer.addFlag(C.BUFFER_FLAG_END_OF_STREAM);
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            // Inputs after which shouldDecodeOutput is false are recycled, and the loop decodes
            // the next due input.
            decode(inputBuffer);
            if (shouldDecodeOutput()) {
                StaticSubtitle subtitle = createSubtitle();
                SubtitleOutputBuffer outputBuffer = (SubtitleOutputBuffer) availableOutputBuffers.pollFirst();
                // Long.MAX_VALUE is ExoPlayer's sample-relative offset, so the subtitle's event
                // time 0 lands at this input's timeUs.
                outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                inputBuffer.clear();
                availableInputBuffers.add(inputBuffer);
                return outputBuffer;
            }
            inputBuffer.clear();
            availableInputBuffers.add(inputBuffer);
        }
        return null;
    }

    @Override
    public void flush() {
        // Flush returns queued and lent inputs to the pool; output buffers held by callers return
        // only through their release().
        this.queueSequence = 0;
        this.outputStartTimeUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            InputBuffer buffer = (InputBuffer) queuedInputBuffers.poll();
            buffer.clear();
            availableInputBuffers.add(buffer);
        }
        if (dequeuedInputBuffer != null) {
            dequeuedInputBuffer.clear();
            availableInputBuffers.add(dequeuedInputBuffer);
            dequeuedInputBuffer = null;
        }
    }

    @Override
    public void release() {}

    @Override
    public final void setPositionUs(long positionUs) {
        // Moving the position forward lets dequeueOutputBuffer decode inputs up to the new time.
        this.outputStartTimeUs = positionUs;
    }

    public static final class InputBuffer extends SubtitleInputBuffer implements Comparable {

        public long sequenceNumber;

        private InputBuffer() {}

        @Override
        public final int compareTo(Object other) {
            InputBuffer otherBuffer = (InputBuffer) other;
            // End-of-stream buffers sort after all others. The rest sort by timeUs, then by sequence
            // number.
            if (isEndOfStream() != otherBuffer.isEndOfStream()) {
                if (!isEndOfStream()) {
                    return -1;
                }
                return 1;
            } else {
                // Example: timeUs 2000 with sequence 7 against timeUs 2000 with sequence 3 gives a
                // delta of 0, then 4, so this buffer sorts after the other.
                long delta = timeUs - otherBuffer.timeUs;
                if (delta == 0) {
                    delta = sequenceNumber - otherBuffer.sequenceNumber;
                    if (delta == 0) {
                        return 0;
                    }
                }
                return delta > 0 ? 1 : -1;
            }
        }
    }

    public static final class OutputBuffer extends SubtitleOutputBuffer {

        public final ResultListener owner;

        /**
         * @param owner Buffer owner.
         */
        public OutputBuffer(ResultListener owner) {
            this.owner = owner;
        }

        @Override
        public final void release() {
            // The owner must be the CallbackDispatcher made in the decoder's constructor; its
            // target is the decoder whose pool takes this buffer back.
            SimpleDecoder decoder = (SimpleDecoder) ((CallbackDispatcher) owner).target;
            // Clears the flags and the subtitle before re-pooling, so each reuse starts empty.
            clear();
            decoder.availableOutputBuffers.add(this);
        }
    }
}
