// Stand-in for Drive's metadata field list: title, MIME type, starred.
package com.google.android.gms.internal.drive;

import com.google.android.gms.drive.metadata.SearchableMetadataField;

public final class MetadataFields {
    public static final SearchableMetadataField<String> TITLE = new SearchableMetadataField<>("title");
    public static final SearchableMetadataField<String> MIME_TYPE = new SearchableMetadataField<>("mimeType");
    public static final SearchableMetadataField<Boolean> STARRED = new SearchableMetadataField<>("starred");
}
