/*
 * Immutable value describing one content source: id, type, display name, enabled flag and
 * priority. All five are set once in the constructor and all five take part in equals, hashCode
 * and toString. id and displayName must be non-null for equals, and type as well for hashCode, or
 * a NullPointerException follows.
 */
package app.model;

public final class ContentSource {
    public final String id;
    public final ContentType2 type;
    public final String displayName;
    public final boolean enabled;
    public final int priority;

    public ContentSource(String id, ContentType2 type, String displayName, boolean enabled, int priority) {
        this.id = id;
        this.type = type;
        this.displayName = displayName;
        this.enabled = enabled;
        this.priority = priority;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Same reference returns true at once; any non-ContentSource, including null, returns
        // false.
        if (this != obj) {
            if (obj instanceof ContentSource) {
                ContentSource contentSource = (ContentSource) obj;
                // Any one differing field makes the two unequal. type is compared by identity,
                // which suffices for enum-like constants.
                if (!this.id.equals(contentSource.id) || this.type != contentSource.type || !this.displayName.equals(contentSource.displayName) || this.enabled != contentSource.enabled || this.priority != contentSource.priority) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds field hashes with multiplier 31 in the order id, type, displayName, enabled,
        // priority. With hashes a to e that is (((a*31+b)*31+c)*31+d)*31+e. It uses the same
        // fields as equals, so equal objects hash alike.
        return Integer.hashCode(this.priority) + ((((((this.type.hashCode() + (this.id.hashCode() * 31)) * 31) + this.displayName.hashCode()) * 31) + Boolean.hashCode(this.enabled)) * 31);
    }

    @Override // java.lang.Object
    public String toString() {
        return new StringBuilder("ContentSource(id=").append(this.id).append(", type=")
                .append(this.type).append(", displayName=").append(this.displayName).append(", enabled=")
                .append(this.enabled).append(", priority=").append(this.priority).append(")").toString();
    }
}
