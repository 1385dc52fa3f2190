/*
 * Route value carrying one asset name, with equality, hashing and text form based only on that
 * name; the two-argument constructor is the deserialization path and checks which fields were
 * seen.
 */
package unnamed;

@Persistable
public final class LicenseTextRoute {
    public static final RouteCompanion Companion = new RouteCompanion();

    public final String asset;

    public LicenseTextRoute(String asset, int seenFields) {
        // Bit 0 of seenFields marks that asset was read; if it is clear, missingFields reports the
        // gap and the throw ends construction, so no instance is built without asset.
        if (1 != (seenFields & 1)) {
            ResourceText.missingFields(seenFields, 1, RouteSerializer.INSTANCE.descriptor());
            throw null;
        }
        this.asset = asset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LicenseTextRoute)) {
            return false;
        }
        LicenseTextRoute licenseTextRoute = (LicenseTextRoute) obj;
        if (!ReportUi.nullSafeEquals(this.asset, licenseTextRoute.asset)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on asset directly, so a null asset throws here even though equals
        // compares it null-safely.
        return this.asset.hashCode();
    }

    @Override
    public final String toString() {
        return Hashing.concat("LicenseTextRoute(asset=", this.asset, ")");
    }

    public LicenseTextRoute(String asset) {
        this.asset = asset;
    }
}
