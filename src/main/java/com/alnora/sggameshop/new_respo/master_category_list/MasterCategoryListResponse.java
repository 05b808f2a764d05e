/*
 * Reuses the category list response shape unchanged under a separate type name.
 */
package com.alnora.sggameshop.new_respo.master_category_list;

import com.alnora.sggameshop.response.catlist.CategoryListResponse;

public class MasterCategoryListResponse extends CategoryListResponse {
}
