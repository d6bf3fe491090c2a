/*
 * Declares one asynchronous operation that turns an ad request parcel into a future of ad response
 * data.
 */
package ads.internal;

public interface AdRequestFetcher {
    ListenableFuture<AdResponseData> fetchAd(AdRequestParcel request);
}
