package app.proto;

import app.protolite.MessageOrBuilder2;
import app.protolite.RawMessageInfo;

import com.google.protobuf.GeneratedMessageLite;

public final class StringPairMessage extends GeneratedMessageLite<StringPairMessage, StringPairMessage.Builder> implements MessageOrBuilder2 {
    public static final StringPairMessage defaultInstance;
    public final String firstString;
    public final String secondString;
    public static volatile DefaultInstanceBasedParser<StringPairMessage> parser;
    static {
        defaultInstance = new StringPairMessage();
        defaultInstance.m();
        defaultInstanceMap.put(StringPairMessage.class, defaultInstance);
    }

    private StringPairMessage() {
        firstString = "";
        secondString = "";
    }

    public static final class Builder extends GeneratedMessageLite.Builder<StringPairMessage, Builder> implements MessageOrBuilder2 {
        private Builder() {
            super(defaultInstance);
        }

        public Builder(int i) {
            this();
        }
    }

@Override
public final Object h(MethodToInvoke method) {
        switch (method) {
        case NEW_MUTABLE_INSTANCE:
        return new StringPairMessage();
        case NEW_BUILDER:
        return new Builder(0);
        case BUILD_MESSAGE_INFO:
        return new RawMessageInfo(
        defaultInstance,
        "",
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
