package com.zensavia.sdk.core.model.param;

import com.zensavia.sdk.core.NotProguard;

/**
 * Handed as it is to the plug-in that carries this category.
 */
@NotProguard
public class ShareParams {
}
