/*
 * Serializable Lombok data holder for a large category, size and trade name, with builder and
 * constructors.
 */
package com.calnelor.evat.common.domain.common;

import java.io.Serializable;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LargeCategoryDto implements Serializable {
    private String largeCategory;
    /**
     * Boxed Integer, so it stays null until set.
     */
    private Integer size;
    private String tradeName;
}
