package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class StringPairMessage extends GeneratedMessageLite<StringPairMessage, StringPairMessage.Builder> implements MessageLiteOrBuilder {
    public static final StringPairMessage defaultInstance;
    public final String firstString;
    public final String secondString;
    public static volatile DefaultInstanceBasedParser<StringPairMessage> parser;
    static {
        defaultInstance = new StringPairMessage();
        defaultInstance.makeImmutable();
        registerDefaultInstance(StringPairMessage.class, defaultInstance);
    }

    private StringPairMessage() {
        firstString = "";
        secondString = "";
    }

    public static final class Builder extends GeneratedMessageLite.Builder<StringPairMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(defaultInstance);
        }

        public Builder(int i) {
            this();
        }
    }

@Override
protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
        return new StringPairMessage();
        case NEW_BUILDER:
        return new Builder(0);
        case BUILD_MESSAGE_INFO:
        return newMessageInfo(
        defaultInstance,
        // No proto fields: flags 0, field count 0.
        "\u0000\u0000",
        new Object[]{"", "", ""}
        );
        case GET_DEFAULT_INSTANCE:
        return defaultInstance;
        case GET_PARSER:
        // Lazily creates the shared parser with double-checked locking
        DefaultInstanceBasedParser<StringPairMessage> tmp = parser;
        if (tmp == null) {
        synchronized (StringPairMessage.class) {
        tmp = parser;
        if (tmp == null) {
        tmp = new DefaultInstanceBasedParser<>(defaultInstance);
        parser = tmp;
        }
        }
        }
        return tmp;
        case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
        case SET_MEMOIZED_IS_INITIALIZED:
        return null;
default:
        throw new UnsupportedOperationException();
        }
        }
        }
