/*
 * Contract for turning a resource, its media type and content options into a result object.
 */
package drm.provider;

import content.ContentOptions;

import publication.resource.ResourceContent;

public interface ContentFactory {
    Object create(ResourceContent resourceContent, String mimetype, ContentOptions contentOptions);
}
