package app.protocol;

import org.apache.thrift.protocol.TProtocolUtil;

class SchemeUtil {

    /** Reads past one value of the given wire type, a struct, list or map with all it holds. */
    static void skip(Protocol prot, byte type) throws CodecException {
        Protocol.run(() -> TProtocolUtil.skip(prot.prot, type));
    }
}
