package app.telemetry;

//Line by line sink
public interface LineSink
{

    public abstract void flush();

    /**
     * Receives one line, without its newline.
     */
    public abstract void writeLine(String line);
}
