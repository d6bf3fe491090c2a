/*
 * Builds each header pair once as a static constant so request code can reuse the same objects:
 * two schemes, two methods, the gRPC content type and te.
 */
package app.transport;

import qc.r0_2;
import net.http2.d_2;

/**
 * HTTP/2 headers used for gRPC requests.
 */
public final class GrpcHeaders {

    public static final d_2 schemeHttps = new d_2(d_2.g, "https");
    public static final d_2 schemeHttp = new d_2(d_2.g, "http");
    public static final d_2 methodPost = new d_2(d_2.e, "POST");
    public static final d_2 methodGet = new d_2(d_2.e, "GET");
    public static final d_2 contentTypeGrpc = new d_2(r0_2.g.a, "application/grpc");
    /**
     * gRPC over HTTP/2 requires te: trailers on requests.
     */
    public static final d_2 headerTe = new d_2("te", "trailers");

}
