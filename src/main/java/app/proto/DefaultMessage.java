package app.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DefaultMessage extends GeneratedMessageLite<DefaultMessage, DefaultMessage.Builder> implements MessageLiteOrBuilder {
    public static final DefaultMessage defaultInstance;
    public static volatile DefaultInstanceBasedParser<DefaultMessage> parser;
    static {
        defaultInstance = new DefaultMessage();
        defaultInstance.makeImmutable();
        registerDefaultInstance(DefaultMessage.class, defaultInstance);
    }

    private DefaultMessage() {}

    public static final class Builder extends GeneratedMessageLite.Builder<DefaultMessage, Builder> implements MessageLiteOrBuilder {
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
        return new DefaultMessage();
        case NEW_BUILDER:
        return new Builder(0);
        case BUILD_MESSAGE_INFO:
        return newMessageInfo(
        defaultInstance,
        // No proto fields: flags 0, field count 0.
        "\u0000\u0000",
        new Object[]{"", "", "", "", "", "", ""}
        );
        case GET_DEFAULT_INSTANCE:
        return defaultInstance;
        case GET_PARSER:
        // Lazily creates the shared parser with double-checked locking
        DefaultInstanceBasedParser<DefaultMessage> tmp = parser;
        if (tmp == null) {
        synchronized (DefaultMessage.class) {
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
