/*
 * Turns a Throwable's printed stack trace into a string of at most 100 lines. printStackTrace
 * writes through LineBufferWriter, which splits the characters into lines of at most 1024 chars.
 * It hands them to LimitedSink, which forwards only the first 100 to LineCollector, and the
 * collector joins them. A null throwable or any exception while printing gives an empty string.
 */
package app.telemetry;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;

public class StackTraces
{

    public StackTraces()
    {
    }

    public static String formatStackTrace(Throwable throwable)
    {
        String trace = "";
        if (throwable != null)
        {
            try
            {
                LineCollector collector = new LineCollector();
                LineSink linesink = new LimitedSink(collector, 100);
                throwable.printStackTrace(new PrintWriter(new LineBufferWriter(linesink)));
                linesink.flush();
                trace = collector.toString();
            }
            catch (Exception exception) { }
        }
        return trace;
    }

    public static class LimitedSink
        implements LineSink
    {

        public final LineSink delegate;
        public int remaining;

        @Override
        public final void flush()
        {
            delegate.flush();
        }

        @Override
        public final void writeLine(String line)
        {
            if (remaining > 0)
            {
                delegate.writeLine(line);
                remaining = remaining - 1;
            }
        }

        public LimitedSink(LineSink delegate, int limit)
        {
            this.delegate = delegate;
            remaining = limit;
        }
    }


    public static class LineBufferWriter extends Writer
    {

        /**
         * Caps a single line at 1024 chars; longer text is split across several lines.
         */
        public final char buffer[] = new char[1024];
        public int count;
        public final LineSink sink;

        @Override
        public final void close()
        {
            flush();
        }

        @Override
        public final void flush()
        {
            LineSink linesink;
label0:
            {
                // An empty buffer writes nothing, so flushing twice does not emit a blank line.
                if (count <= 0)
                {
                    break label0;
                }
                linesink = sink;
                String s = new String(buffer, 0, count);
                linesink.writeLine(s);
                count = 0;
            }
            return;
        }

        @Override
        public final void write(char chars[], int offset, int length)
        {
            for (int index = offset; index < offset + length; index++)
            {
                char c = chars[index];
                // A '\n' emits the buffer even when count is 0, so blank lines are kept as empty
                // strings. Writing 1030 chars with no newline emits one 1024-char line when the
                // 1025th arrives and leaves 6 in the buffer.
                if (c == '\n' || count == buffer.length)
                {
                    sink.writeLine(new String(buffer, 0, count));
                    count = 0;
                }
                // A character that arrives on a full buffer starts the next line instead of being lost.
                if (c != '\n')
                {
                    buffer[count++] = c;
                }
            }

        }

        public LineBufferWriter(LineSink linesink)
        {
            sink = linesink;
        }
    }


    public static class LineCollector
        implements LineSink
    {

        public final ArrayList lines;

        @Override
        public final void flush()
        {
        }

        @Override
        public final void writeLine(String line)
        {
            lines.add(line);
        }

        @Override
        public final String toString()
        {
            // Every line, the last included, is followed by '\n', so lines "a" and "b" give
            // "a\nb\n"; no lines gives "".
            StringBuilder stringbuilder = new StringBuilder();
            for (String line : (ArrayList<String>) lines)
            {
                stringbuilder.append(line);
                stringbuilder.append('\n');
            }
            return stringbuilder.toString();
        }

        /**
         * Private, yet formatStackTrace can still construct it because it is nested in
         * StackTraces.
         */
        private LineCollector()
        {
            lines = new ArrayList();
        }
    }

}
