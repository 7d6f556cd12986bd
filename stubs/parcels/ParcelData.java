// Stand-in for the SDK's parcel data (opaque here).
package parcels;

public class ParcelData {
}
