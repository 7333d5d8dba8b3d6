/*
 * Carries the tag of a job to stop. The tag is given at construction and can be replaced later.
 */
package app.restaurant.events;

public class JobStopRequest {

    private String jobTag;

    public JobStopRequest(String jobTag) {
        this.jobTag = jobTag;
    }

    public String getJobTag() {
        return jobTag;
    }

    public void setJobTag(String jobTag) {
        this.jobTag = jobTag;
    }
}
