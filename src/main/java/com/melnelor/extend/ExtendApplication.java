/*
 * Boots Spring with auto-configuration and component scanning rooted at com.melnelor.extend and
 * its subpackages.
 */
package com.melnelor.extend;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ExtendApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExtendApplication.class, args);
    }
}
