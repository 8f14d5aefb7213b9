/*
 * Starts the Spring Boot application from main, then logs the instance id held by BootStrap.
 */
package dlab;

import dlab.core.boot.BootStrap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.env.Environment;

@SpringBootApplication
public class DlabCoreApplication {

    private static final Logger log = LoggerFactory.getLogger(DlabCoreApplication.class);

    @Autowired
    Environment environment;

    public static void main(String[] args) {
        SpringApplication.run(DlabCoreApplication.class, args);
        // Calling BootStrap here initializes that class if nothing has loaded it yet, which runs
        // startBoot and can throw an Error when no instance id is configured.
        log.info("# dlab core started: instance {}", BootStrap.getInstanceId());
    }
}
